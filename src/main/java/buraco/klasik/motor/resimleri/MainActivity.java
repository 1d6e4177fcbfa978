/*
 * A plain list screen whose rows are title strings; tapping a row starts the matching gallery
 * screen with a fade.
 */
package buraco.klasik.motor.resimleri;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The launcher: lists the galleries by their titles (R.array.gallery_titles) and opens the one chosen. */
public class MainActivity extends ListActivity {
    /**
     * Indexed by the clicked row's position, so its order must match R.array.gallery_titles entry
     * for entry.
     */
    static final Class<?>[] GALLERIES = {
            Gallery75331.class, Gallery75332.class, Gallery75333.class, Gallery75334.class, Gallery75335.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.gallery_titles)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The intent names the gallery class directly and carries no extras.
        ActivityLauncher.launch(this, new Intent(this, GALLERIES[position]));
    }
}
