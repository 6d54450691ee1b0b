/*
 * Narrows the shipped ringtone list to those whose names appear in the favourites string set. It
 * also gives static helpers that read and toggle that set, which the carousel's favourite button
 * uses. Matching is by name only, so two ringtones with the same name would count as one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists the ringtones marked favourite, kept by name in the "iphone_ringtones" preferences.
 */
public class FavouritesFragment extends TopFragment {

    @Override
    public ArrayList<iringtone_RingtoneModel> ringtones() {
        // The set is read afresh on every call, so a change made in the carousel shows up the next
        // time the tab resumes.
        Set<String> names = favourites(getContext());
        ArrayList<iringtone_RingtoneModel> marked = new ArrayList<>();
        for (iringtone_RingtoneModel ringtone : super.ringtones()) {
            if (names.contains(ringtone.getName())) marked.add(ringtone);
        }
        return marked;
    }

    public static Set<String> favourites(Context context) {
        // The set from getStringSet must not be modified in place, so it is copied into a new
        // HashSet that callers may edit and store back.
        return new HashSet<>(preferences(context).getStringSet("favourites", new HashSet<>()));
    }

    /** Marks the ringtone, or unmarks it when it was marked; true when it is now marked. */
    public static boolean toggle(Context context, iringtone_RingtoneModel ringtone) {
        Set<String> names = favourites(context);
        // remove returns true when the name was present. For example, with Bell stored, remove
        // gives true, so marked is false and Bell stays removed; without Bell it gives false, so
        // Bell is added.
        boolean marked = !names.remove(ringtone.getName());
        if (marked) names.add(ringtone.getName());
        // A fresh set is stored rather than the one that was read, so the change is actually
        // persisted.
        preferences(context).edit().putStringSet("favourites", names).apply();
        return marked;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("iphone_ringtones", Context.MODE_PRIVATE);
    }
}
