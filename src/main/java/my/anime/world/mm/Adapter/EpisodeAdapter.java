/*
 * Lists Episode titles in a RecyclerView and, on a tap, plays the episode in one of two ways. Rows
 * whose data id is "1" start MovieWebview with the title and link as extras. Other rows hand the
 * link to whichever app handles a VIEW intent for it. Every row uses episode_item and
 * EpisodeHolder, and each bind attaches a new listener, so a recycled row follows the episode it
 * now shows.
 */
package my.anime.world.mm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pixplicity.fontview.FontAppCompatTextView;

import java.util.List;

import my.anime.world.mm.Activity.MovieWebview;
import my.anime.world.mm.Api.Episode;
import my.anime.world.mm.R;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Episode> episodes;

    private Context context;

    public EpisodeAdapter(List<Episode> episodes, Context context) {
        this.episodes = episodes;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder is an EpisodeHolder and the cast in
        // onBindViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_item, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getDataid() must be non-null, because the branch below calls equals on it.
        Episode episode = episodes.get(position);
        ((EpisodeHolder)holder).description.setText(episode.getTitle());


        // Data id "1" plays in the in-app web view, anything else opens externally.
        if (episode.getDataid().equals("1")){
            ((EpisodeHolder)holder).description.setOnClickListener(new  WebviewClickListener(episode));
        }else {
            ((EpisodeHolder)holder).description.setOnClickListener(new  LinkClickListener(episode));
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    class EpisodeHolder extends RecyclerView.ViewHolder {
        private FontAppCompatTextView description;

        public EpisodeHolder(View itemView) {
            super(itemView);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.season_episode_item);

        }
    }

    class SeasonHolder extends RecyclerView.ViewHolder {
        private FontAppCompatTextView description;

        public SeasonHolder(View itemView) {
            super(itemView);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.progress_load_gallery);

        }
    }


    class WebviewClickListener implements View.OnClickListener {
        private final Episode episode;

        WebviewClickListener(Episode episode) {

            this.episode = episode;
        }

        @Override
        public void onClick(View view) {
            // The link goes under the key "Link" with a capital L, next to "Title". The new-task
            // flag lets context be a non-Activity context.
            Intent intent = new Intent(context,MovieWebview.class);
            intent.putExtra("Title",episode.getTitle());
            intent.putExtra("Link",episode.getLink());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }
    class LinkClickListener implements View.OnClickListener {
        private final Episode episode;

        LinkClickListener(Episode episode) {

            this.episode = episode;
        }

        @Override
        public void onClick(View view) {
            // A null link makes Uri.parse throw. If no installed app can handle the URI,
            // startActivity throws ActivityNotFoundException. No new-task flag is added, so
            // context must be able to start activities directly.
            Uri uri = Uri.parse(episode.getLink());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        }
    }


}
