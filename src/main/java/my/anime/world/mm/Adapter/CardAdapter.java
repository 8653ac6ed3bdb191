/*
 * Shows SuperHero movie items as cards in a RecyclerView. Each row gets the title, a cover image
 * that Picasso loads from a fixed base path plus the item's image name, and two labels chosen from
 * the item's data plan id and subtitle id. A click on the row's container starts MovieReview with
 * the item's fields as string extras under fixed keys. Every row uses the same layout and holder
 * type, so onBindViewHolder can cast without checks. The list and the Context given to the
 * constructor are kept by reference and read on every bind and every click.
 */
package my.anime.world.mm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.labelview.LabelView;
import com.pixplicity.fontview.FontAppCompatTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

import my.anime.world.mm.Activity.MovieReview;
import my.anime.world.mm.Api.SuperHero;
import my.anime.world.mm.R;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, with no copy, so getItemCount reads this list's current size; any change
     * to it shows only after the caller notifies the adapter.
     */
    List<SuperHero> superHeroes;

    /**
     * Used both by Picasso to load covers and by the click listener to start MovieReview; the
     * new-task flag there lets this be a non-Activity context.
     */
    private Context context;

    public CardAdapter(List<SuperHero> superHeroes, Context context) {
        this.superHeroes = superHeroes;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates movie_item into a MovieHolder; attachToRoot
        // is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new MovieHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes from the RecyclerView and lies in 0 to getItemCount() - 1, so get cannot
        // go out of range while the list is unchanged.
        SuperHero superHero = superHeroes.get(position);
        ((MovieHolder)holder).description.setText(superHero.getTitle());
        String urlimg ="http://www.cartoonhub.example/images/movie/"+superHero.getImage();
        // Data plan id "1" shows FACEBOOK and any other value shows DATA; the id must not be null,
        // because equals is called on it.
        if (superHero.getDataplanId().equals("1")){
            ((MovieHolder)holder).labelview.setText("FACEBOOK");
        }else {
            ((MovieHolder)holder).labelview.setText("DATA");
        }



        // Subtitle id "1" gives MM and any other value EN, with the same non-null requirement.
        if (superHero.getSubtitleId().equals("1")){
            ((MovieHolder)holder).sublabelview.setText("MM");
        }else {
            ((MovieHolder)holder).sublabelview.setText("EN");
        }
        // fit() waits until imageView has been measured and then resizes the image to its bounds;
        // centerInside keeps the whole image visible within them.
        Picasso.with(context)
                .load(urlimg)
                .fit()
                .centerInside()
                .into(((MovieHolder) holder).imageView);
        ((MovieHolder)holder).movieview.setOnClickListener(new MovieClickListener(superHero) );

    }

    @Override
    public int getItemCount() {
        return superHeroes.size();
    }

    /**
     * Caches the views of one movie_item row once, at creation, so each later bind reuses them
     * instead of searching the layout again.
     */
    class MovieHolder extends RecyclerView.ViewHolder {

        private LabelView labelview,sublabelview;

        private ImageView imageView;

        private FontAppCompatTextView description,description1;

        private RelativeLayout movieview;

        public TextView textViewName;

        public TextView textViewPublisher;

        public MovieHolder(View itemView) {
            super(itemView);

            labelview = (LabelView)itemView.findViewById(R.id.label);
            sublabelview = (LabelView)itemView.findViewById(R.id.sub_movie_deli);
            movieview = (RelativeLayout) itemView.findViewById(R.id.movie_view);
            imageView = (ImageView) itemView.findViewById(R.id.img_cover);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.tv_name);


        }
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private LabelView labelview;

        private ImageView imageView;

        private FontAppCompatTextView description,description1;

        public TextView textViewName;

        public TextView textViewPublisher;

        public ViewHolder(View itemView) {
            super(itemView);

            labelview = (LabelView)itemView.findViewById(R.id.card_label);
            imageView = (ImageView) itemView.findViewById(R.id.card_img_cover);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.card_description);
            description1 = (FontAppCompatTextView) itemView.findViewById(R.id.card_description1);

        }
    }

    // Opens the movie detail screen with the selected movie's data.
    class MovieClickListener implements View.OnClickListener {
        /**
         * Holds the item bound at the time the listener was made; because each bind sets a new
         * listener, a recycled row opens the item it currently shows.
         */
        private final SuperHero superHero;

        MovieClickListener(SuperHero superHero) {

            this.superHero = superHero;
        }

        @Override
        public void onClick(View view) {
            // The keys are case-sensitive strings, so MovieReview must read these exact names.
            Intent intent = new Intent(context,MovieReview.class);
            intent.putExtra("id",superHero.getId());
            intent.putExtra("Title",superHero.getTitle());
            intent.putExtra("Image",superHero.getImage());
            intent.putExtra("dataplan_id",superHero.getDataplanId());
            intent.putExtra("review",superHero.getReview());
            intent.putExtra("subtitle_id",superHero.getSubtitleId());
            intent.putExtra("credit",superHero.getCredit());
            intent.putExtra("link",superHero.getLink());
            intent.putExtra("slug",superHero.getSlug());
            // Needed when context is not an Activity, because starting an activity from such a
            // context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
