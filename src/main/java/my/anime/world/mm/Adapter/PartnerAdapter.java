/*
 * Shows Pataner entries as a vertical credit timeline. Each row has a title, a logo that Picasso
 * loads from a fixed upload path, and a TimelineView marker. The marker's line shape comes from
 * getLineType, which compares the row's position with getItemCount, so the line is closed at the
 * first and last rows. Tapping the title opens the entry's link through an ACTION_VIEW intent.
 */
package my.anime.world.mm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pixplicity.fontview.FontAppCompatTextView;
import com.repsly.library.timelineview.LineType;
import com.repsly.library.timelineview.TimelineView;
import com.squareup.picasso.Picasso;

import java.util.List;

import my.anime.world.mm.Api.Pataner;
import my.anime.world.mm.R;

public class PartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Pataner> pataners;

    private Context context;

    public PartnerAdapter(List<Pataner> pataners, Context context) {
        this.pataners = pataners;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // credit_item is the only layout, so every holder is a PartnerHolder and the casts during
        // binding always hold.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_item, parent, false);
        return new PartnerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pataner pataner = pataners.get(position);
        ((PartnerHolder)holder).description.setText(pataner.getTitle());
        String urlimg ="http://www.cartoonhub.example/images/upload/"+pataner.getImage();

        // fit() defers loading until ptimage has a size. After the image, the marker is set up:
        // its shape comes from getLineType, its number is the zero-based position, and it is
        // filled and active with no drawable.
        Picasso.with(context)
                .load(urlimg)
                .fit()
                .centerInside()
                .into(((PartnerHolder) holder).ptimage);
        ((PartnerHolder) holder).timelineView.setLineType(getLineType(position));
        ((PartnerHolder)holder).description.setOnClickListener(new  LinkClickListener(pataner));
        ((PartnerHolder) holder).timelineView.setNumber(position);
        ((PartnerHolder) holder).timelineView.setFillMarker(true);
        ((PartnerHolder) holder).timelineView.setDrawable(null);
        ((PartnerHolder) holder).timelineView.setActive(true);

    }

    @Override
    public int getItemCount() {
        // getLineType depends on this count. When items are added or removed, a row that becomes
        // first or last gets its new line shape only when it is bound again.
        return pataners.size();
    }

    class PartnerHolder extends RecyclerView.ViewHolder {

        private FontAppCompatTextView description;

        private TimelineView timelineView;

        private ImageView ptimage;

        public PartnerHolder(View itemView) {
            super(itemView);
            timelineView = (TimelineView) itemView.findViewById(R.id.timeline);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.credit_item);
            ptimage = (ImageView) itemView.findViewById(R.id.credit_image);
        }
    }
    class LinkClickListener implements View.OnClickListener {
        private final Pataner pataner;

        LinkClickListener(Pataner pataner) {

            this.pataner = pataner;
        }

        @Override
        public void onClick(View view) {
            // A null link makes Uri.parse throw, and a URI that no installed app handles makes
            // startActivity throw. With no new-task flag, context must be able to start activities
            // directly.
            Uri uri = Uri.parse(pataner.getLink());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        }
    }
    // Chooses the timeline segment shape from the row's place in the list.
    private LineType getLineType(int position) {
        // With three items, position 0 gives BEGIN, 1 gives NORMAL and 2 gives END. With one item
        // this check is met first, so position 0 gives ONLYONE rather than BEGIN. An empty list
        // binds no rows, so a count of 0 never reaches here.
        if (getItemCount() == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.BEGIN;
        } else if (position == getItemCount() - 1) {
            return LineType.END;
        } else {
            return LineType.NORMAL;
        }
    }

}
