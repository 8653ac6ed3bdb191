/*
 * Lists Season titles in a RecyclerView, each inflated from season_item into a SeasonHolder.
 * Tapping a title starts EpisodeView, carrying ten of the season's fields as extras under fixed
 * keys. The list and the Context are kept as passed in and read on each bind and each click.
 */
package my.anime.world.mm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pixplicity.fontview.FontAppCompatTextView;

import java.util.List;

import my.anime.world.mm.Activity.EpisodeView;
import my.anime.world.mm.Api.Season;
import my.anime.world.mm.R;

public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Season> seasons;

    private Context context;

    public SeasonAdapter(List<Season> seasons, Context context) {
        this.seasons = seasons;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so the SeasonHolder cast during binding always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_item, parent, false);
        return new SeasonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new SeasonClickListener is attached on every bind, so a recycled row opens the season
        // it now shows rather than an earlier one.
        Season season = seasons.get(position);
        ((SeasonHolder)holder).description.setText(season.getTitle());

        ((SeasonHolder)holder).description.setOnClickListener(new SeasonClickListener(season));
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    class SeasonHolder extends RecyclerView.ViewHolder {
        private FontAppCompatTextView description;

        public SeasonHolder(View itemView) {
            super(itemView);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.season_series_item);

        }
    }


    // Opens the episode list for the selected season.
    class SeasonClickListener implements View.OnClickListener {
        private final Season season;

        SeasonClickListener(Season season) {

            this.season = season;
        }

        @Override
        public void onClick(View view) {
            // The keys mix cases, for example "Title", "UpdateAt" and "create", so EpisodeView
            // must read exactly these names. The new-task flag below allows a non-Activity
            // context.
            Intent intent = new Intent(context,EpisodeView.class);
            intent.putExtra("series_id",season.getSeriesId());
            intent.putExtra("Title",season.getTitle());
            intent.putExtra("Image",season.getImage());
            intent.putExtra("review",season.getReview());
            intent.putExtra("create",season.getCreateAt());
            intent.putExtra("UpdateAt",season.getUpdateAt());
            intent.putExtra("id",season.getId());
            intent.putExtra("slug",season.getSlug());
            intent.putExtra("dataid",season.getDataId());
            intent.putExtra("sub",season.getSub());

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
