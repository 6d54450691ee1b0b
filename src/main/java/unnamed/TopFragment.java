/*
 * Shows ringtone names in a plain ListView and opens the carousel activity when one is tapped. The
 * list comes from ringtones(), which subclasses override; FavouritesFragment narrows it there. The
 * list is rebuilt on every resume, and the same list is sent to the carousel, so a tapped position
 * always indexes the list that was shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evnelia.iphone.iring.iringtone.R;
import com.evnelia.iphone.iring.iringtone.activity.iringtone_RingtoneCarousalActivity;
import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the ringtones the app ships. A tap opens the carousel at that ringtone with the whole list.
 */
public class TopFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the list that was last shown. Its order matches the rows, so onItemClick can pass a
     * row position straight through as an index.
     */
    public ArrayList<iringtone_RingtoneModel> ringtones = new ArrayList<>();

    /**
     * Returns a new list on each call, so callers may change it without affecting later calls.
     */
    public ArrayList<iringtone_RingtoneModel> ringtones() {
        return new ArrayList<>(Arrays.asList(
                new iringtone_RingtoneModel("Chime", R.raw.chime),
                new iringtone_RingtoneModel("Bell", R.raw.bell),
                new iringtone_RingtoneModel("Beep", R.raw.beep)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, with no layout resource. onResume depends on getView being
        // this ListView when it casts it.
        ListView list = new ListView(getContext());
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means favourites marked in the carousel appear when the user comes back
        // to the tab.
        ringtones = ringtones();
        ArrayList<String> names = new ArrayList<>();
        for (iringtone_RingtoneModel ringtone : ringtones) {
            names.add(ringtone.getName());
        }
        ((ListView) getView()).setAdapter(
                new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), iringtone_RingtoneCarousalActivity.class);
        intent.putExtra("currentPos", position);
        // The list is sent as a Serializable ArrayList, so currentPos indexes the same filtered
        // list the user tapped. For example, row 0 in favourites is the first favourite, not
        // Chime.
        intent.putExtra("ringtoneModels", ringtones);
        startActivity(intent);
    }
}
