/*
 * RecyclerView adapter for the carousel. It inflates one page per ringtone, shows the name, and
 * labels the play button Play or Pause from playingPosition. It does no click handling itself:
 * every button on every page is given the same listener, and that listener decides from the view
 * id and the current item. Other classes change playingPosition directly and must then call
 * notifyDataSetChanged for the labels to follow.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.iphone.iring.iringtone.R;
import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;

import java.util.List;

/**
 * One carousel page per ringtone: its name and the buttons that act on it.
 */
public class RingtonePagerAdapter extends RecyclerView.Adapter<RingtonePagerAdapter.Holder> {
    public final Activity activity;
    /**
     * The list is kept by reference, so it must keep the same order as the activity's
     * ringtoneModels that the listener indexes.
     */
    public final List<iringtone_RingtoneModel> ringtones;
    public final View.OnClickListener listener;
    /** The page whose ringtone plays, -1 when none does. */
    public int playingPosition = -1;

    public RingtonePagerAdapter(Activity activity, List<iringtone_RingtoneModel> ringtones, View.OnClickListener listener) {
        this.activity = activity;
        this.ringtones = ringtones;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = activity.getLayoutInflater().inflate(R.layout.iringtone_item_ringtone, parent, false);
        // Listeners are attached once, when a page is created, not on each bind. This holds
        // because the listener never reads which page it sits on.
        for (int id : new int[]{R.id.btnPlay, R.id.btnRingtone, R.id.btnNotification, R.id.btnAlarm,
                R.id.btnContact, R.id.btnSave, R.id.btnFavourite}) {
            page.findViewById(id).setOnClickListener(listener);
        }
        return new Holder(page);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(ringtones.get(position).getName());
        // For example, with playingPosition 1, page 1 reads Pause and pages 0 and 2 read Play.
        // With -1, no page matches, so all read Play.
        holder.play.setText(position == playingPosition ? "Pause" : "Play");
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    /**
     * Looks up the name text and the play button once per page, so each bind does no view search.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final Button play;

        public Holder(View page) {
            super(page);
            name = page.findViewById(R.id.txtName);
            play = page.findViewById(R.id.btnPlay);
        }
    }
}
