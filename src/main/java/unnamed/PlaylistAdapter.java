/*
 * Binds each PlaylistItem to a row: rows are inflated from the layout id given to the constructor,
 * reused when the list offers one, and labelled with the item's name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldefen.virtualmixer.musicmixer.R;

import java.util.ArrayList;

/**
 * Shows each item's name in R.id.musicname of the given layout. The list is held, not copied, so
 * callers change it and then call notifyDataSetChanged.
 */
public class PlaylistAdapter extends ArrayAdapter<PlaylistItem> {
    private final int resource;

    public PlaylistAdapter(Context context, int resource, ArrayList<PlaylistItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row already holds its musicname TextView, so only the text is reset;
        // attachToRoot false leaves adding the row to the ListView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) view.findViewById(R.id.musicname)).setText(getItem(position).name);
        return view;
    }
}
