/*
 * Watches the carousel's current page. When the page changes while a ringtone plays, it stops the
 * shared MediaPlayer and clears the adapter's playing mark, so every page shows Play again. It
 * keeps the last seen position in activity.lastPos so that a repeat callback can be told apart
 * from a real move.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.iphone.iring.iringtone.activity.iringtone_RingtoneCarousalActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Stops playback when the carousel moves to another ringtone.
 */
public class CarouselScrollListener implements DiscreteScrollView.OnItemChangedListener {
    public final iringtone_RingtoneCarousalActivity activity;

    public CarouselScrollListener(iringtone_RingtoneCarousalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {
        // A callback for the same position, or one that comes while playingPosition is -1, changes
        // nothing apart from recording the position.
        if (position != activity.lastPos && activity.adapter.playingPosition != -1) {
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) activity.mediaPlayer.stop();
            activity.adapter.playingPosition = -1;
            // A full rebind is needed because the page that showed Pause may be any page.
            activity.adapter.notifyDataSetChanged();
        }
        activity.lastPos = position;
    }
}
