/*
 * Shows Series items as cards in a RecyclerView, in the same way as the movie card list. Each row
 * gets the title, a cover that Picasso loads from a fixed series image path plus the item's image
 * name, a FACEBOOK or DATA label from the data plan id, and an MM or EN label from the subtitle
 * id. Tapping the row's container starts SeriesReview with the series fields as extras. Every row
 * is a SeriesHolder, and the list and Context given to the constructor are kept by reference.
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

import my.anime.world.mm.Activity.SeriesReview;
import my.anime.world.mm.Api.Series;
import my.anime.world.mm.R;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, with no copy, so changes to it show only after the caller notifies the
     * adapter.
     */
    List<Series> series;

    private Context context;

    public SeriesAdapter(List<Series> series, Context context) {
        this.series = series;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates series_item whatever the viewType, so the cast to SeriesHolder during
        // binding always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item, parent, false);
        return new SeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Series serie = series.get(position);
        ((SeriesHolder)holder).description.setText(serie.getTitle());
        String urlimg ="http://www.cartoonhub.example/images/series/"+serie.getImage();
        // Data plan id "1" gives FACEBOOK and any other value gives DATA; a null id throws,
        // because equals is called on it.
        if (serie.getDataplanId().equals("1")){
            ((SeriesHolder)holder).labelview.setText("FACEBOOK");
        }else {
            ((SeriesHolder)holder).labelview.setText("DATA");
        }



        // Subtitle id "1" gives MM and any other value EN, again requiring a non-null id.
        if (serie.getSubtitleId().equals("1")){
            ((SeriesHolder)holder).sublabelview.setText("MM");
        }else {
            ((SeriesHolder)holder).sublabelview.setText("EN");
        }
        // fit() sizes the image to imageView once it has been measured; centerInside keeps the
        // whole cover visible.
        Picasso.with(context)
                .load(urlimg)
                .fit()
                .centerInside()
                .into(((SeriesHolder) holder).imageView);
        ((SeriesHolder)holder).series.setOnClickListener(new SeriesClickListener(serie));
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    class SeriesHolder extends RecyclerView.ViewHolder {

        private LabelView labelview,sublabelview;

        private ImageView imageView;

        private FontAppCompatTextView description;

        private RelativeLayout series;

        public TextView textViewName;

        public TextView textViewPublisher;

        public SeriesHolder(View itemView) {
            super(itemView);

            // The series field is the row's RelativeLayout, which takes the click, not the
            // adapter's list of the same name; each view is looked up once per inflated row.
            series = (RelativeLayout) itemView.findViewById(R.id.series);
            labelview = (LabelView)itemView.findViewById(R.id.series_label);
            sublabelview = (LabelView)itemView.findViewById(R.id.sub_series_deli);
            imageView = (ImageView) itemView.findViewById(R.id.series_img_cover);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.series_tv_name);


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

            labelview = (LabelView)itemView.findViewById(R.id.c_label);
            imageView = (ImageView) itemView.findViewById(R.id.c_img_cover);
            description = (FontAppCompatTextView) itemView.findViewById(R.id.c_card_description);

        }
    }

    // Opens the series detail screen with the selected series' data.
    class SeriesClickListener implements View.OnClickListener {
        /**
         * Captures the series bound when the listener was made; each bind replaces the listener,
         * so a recycled row opens its current series.
         */
        private final Series series;

        SeriesClickListener(Series series) {

            this.series = series;
        }

        @Override
        public void onClick(View view) {
            // The subtitle id goes under "Subtitle", and the dates under "create" and "update";
            // SeriesReview must use these exact case-sensitive keys.
            Intent intent = new Intent(context,SeriesReview.class);
            intent.putExtra("dataplan_id",series.getDataplanId());
            intent.putExtra("Title",series.getTitle());
            intent.putExtra("Image",series.getImage());
            intent.putExtra("review",series.getReview());
            intent.putExtra("create",series.getCreate());
            intent.putExtra("Subtitle",series.getSubtitleId());
            intent.putExtra("id",series.getId());
            intent.putExtra("update",series.getUpdate());
            intent.putExtra("slug",series.getSlug());



            // Without this flag, starting an activity from a non-Activity context throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
