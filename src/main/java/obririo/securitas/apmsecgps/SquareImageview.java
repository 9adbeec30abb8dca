/*
 * An ImageView that always measures as a square whose side is the width it was given.
 */
package obririo.securitas.apmsecgps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageview extends ImageView {
	public SquareImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageview(Context context) {
		super(context);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Height is replaced by the measured width, so a view 240 pixels wide becomes 240 by 240.
		setMeasuredDimension(getMeasuredWidth(),
				getMeasuredWidth());
	}

}
