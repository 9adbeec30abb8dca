/*
 * Holds a context and answers whether every permission in a given list is granted, alongside a
 * default permission list and request code fields for callers to use.
 */
package obririo.securitas.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class AppPermission {
    private Context _Context;
    public  int MY_BACKGROUND_LOCATION_REQUEST=100;
    public  int MY_FINE_LOCATION_REQUEST=99;
    public String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };

    public  int GET_PERMISSION_ALL=5022;
    public AppPermission(Context context){
        _Context=context;
    }

    public boolean hasPermissions(String... permissions) {
        // A null context or a null array skips the check and yields true, as does an empty array.
        if (_Context != null && permissions != null) {
            for (String permission : permissions) {
                // Stops at the first permission that is not granted.
                if (ActivityCompat.checkSelfPermission(_Context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
