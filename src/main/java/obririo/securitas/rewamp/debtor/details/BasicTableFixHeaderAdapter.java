/*
 * Holds table data in lists set from outside and turns each (row, column) request from
 * TableFixHeaders into a styled TextView. Row and column counts come from body and header. So
 * firstBody needs at least as many rows as body, and each body row needs at least header.size() +
 * 1 cells, or get throws. getItemViewType picks one of four styles, and getView maps each style to
 * colours and weight.
 */
package obririo.securitas.rewamp.debtor.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Text table for TableFixHeaders. Row -1 is the header row (firstHeader, then header), column -1
 * the first column (one cell per firstBody row). Cell 0 of each body row belongs to no header, so
 * column c shows cell c + 1. Body rows that are also in the section list are drawn in bold.
 */
public class BasicTableFixHeaderAdapter extends BaseTableAdapter {

    /**
     * These are the view types returned by getItemViewType; getViewTypeCount must stay at 4 to
     * match them.
     */
    private static final int HEADER = 0, FIRST_BODY = 1, BODY = 2, SECTION = 3;

    private final Context context;
    private String firstHeader = "";
    /**
     * Empty defaults let an adapter with nothing set report zero rows and columns instead of
     * failing.
     */
    private List<String> header = new ArrayList<>();
    private List<List<String>> firstBody = new ArrayList<>();
    private List<List<String>> body = new ArrayList<>();
    private List<List<String>> section = new ArrayList<>();

    public BasicTableFixHeaderAdapter(Context context) {
        this.context = context;
    }

    public void setFirstHeader(String firstHeader) {
        this.firstHeader = firstHeader;
    }

    public void setHeader(List<String> header) {
        this.header = header;
    }

    public void setFirstBody(List<List<String>> firstBody) {
        this.firstBody = firstBody;
    }

    public void setBody(List<List<String>> body) {
        this.body = body;
    }

    public void setSection(List<List<String>> section) {
        this.section = section;
    }

    @Override
    public int getRowCount() {
        return body.size();
    }

    @Override
    public int getColumnCount() {
        return header.size();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // A recycled TextView is reused as is. Text, gravity, colours and typeface are all set
        // again below, so nothing from its previous cell carries over.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String text;
        if (row < 0) {
            text = column < 0 ? firstHeader : header.get(column);
        } else if (column < 0) {
            text = firstBody.get(row).get(0);
        } else {
            // With header [A, B] and body row [id, x, y], column 0 shows x and column 1 shows y;
            // id is never shown.
            text = body.get(row).get(column + 1);
        }
        int type = getItemViewType(row, column);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(type == HEADER ? Color.WHITE : Color.BLACK);
        // The corner cell and the header cells share the HEADER type, so all of them get white
        // text on dark grey.
        view.setBackgroundColor(type == HEADER ? Color.DKGRAY : type == FIRST_BODY ? Color.LTGRAY : Color.WHITE);
        view.setTypeface(null, type == SECTION ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    @Override
    public int getWidth(int column) {
        return dp(column < 0 ? 110 : 100);
    }

    @Override
    public int getHeight(int row) {
        return dp(40);
    }

    @Override
    public int getItemViewType(int row, int column) {
        if (row < 0) {
            return HEADER;
        }
        if (column < 0) {
            return FIRST_BODY;
        }
        // contains compares with List.equals. A body row therefore counts as a section when some
        // section row has the same cells in the same order, even if it is a different list object.
        // Each call scans the whole section list.
        return section.contains(body.get(row)) ? SECTION : BODY;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density. At density 2.0 the 110 dp first column
        // becomes 220 px and the other columns 200 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
