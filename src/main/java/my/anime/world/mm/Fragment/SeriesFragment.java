/*
 * Lists series in a three-column grid, paging through Series_Api as the user scrolls, with a
 * header showing the server's total. onViewCreated wires up the indicator, header, list, Volley
 * queue and SeriesAdapter, then requests page 1. onScrollChange requests each following page once
 * the last item is fully visible and loading is false. SuccessListener clears loading and hands
 * the response to parseData, which sets the header and appends Series objects to the adapter's
 * list; ErrorListener shows a toast and leaves loading set.
 */
package my.anime.world.mm.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pixplicity.fontview.FontAppCompatTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import my.anime.world.mm.Adapter.SeriesAdapter;
import my.anime.world.mm.Api.Config;
import my.anime.world.mm.Api.Series;
import my.anime.world.mm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesFragment extends Fragment implements View.OnScrollChangeListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.series_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.seriesavi);
        helder = (FontAppCompatTextView) view.findViewById(R.id.serieshelder);
        recyclerView = (RecyclerView) view.findViewById(R.id.seriesview);
        recyclerView.setHasFixedSize(true);
        // isLastItemDisplaying casts to GridLayoutManager, so the layout manager must remain one;
        // with 3 columns the final row may hold fewer items.
        gridLayoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(gridLayoutManager);

        listseries= new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // The request goes out before adapter is assigned; its response is posted to the main
        // thread and runs only after this method has finished.
        getData();
        recyclerView.setOnScrollChangeListener(this);
        adapter = new SeriesAdapter(listseries,getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated creates a new queue each time, so the old one is stopped with its view.
        requestQueue.stop();
    }

    public static Fragment newInstance() {
        return new SeriesFragment();
    }


    private AVLoadingIndicatorView avi;
    private List<Series> listseries;

    private FontAppCompatTextView helder;
    private RequestQueue requestQueue;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private GridLayoutManager gridLayoutManager;
    private int requestCount = 1;

    /** Set while a page is on its way; kept after an error, which the list takes as its end. */
    private boolean loading;

    /**
     * Moves the page counter forward at request time, so a failed page is not retried; after it
     * no further page is asked for.
     */
    private void getData() {
        loading = true;
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }

    private Request getDataFromServer(int requestCount) {
        // Series_Api plus the page number, e.g. page 4 asks for page=4.
        return new JsonObjectRequest(Request.Method.GET,
                Config.Series_Api+requestCount, null, new SuccessListener(), new ErrorListener());
    }

    /**
     * Compares the last completely visible position with itemCount - 1: with 12 items, true only
     * when position 11 is fully shown; false for an empty list.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int last = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (last != RecyclerView.NO_POSITION && last == recyclerView.getAdapter().getItemCount() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A scroll event at the end queues the next page only while none is on its way and no request
     * has failed.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!loading && isLastItemDisplaying(recyclerView)) {
            getData();
        }
    }
    /**
     * Holds the most recent "total" string; each parsed page overwrites it.
     */
    private String total;
    /**
     * A missing key throws JSONException, which stops parsing and hides the indicator; series
     * already added from this page stay in the list.
     */
    private void parseData(JSONObject data) {
        // The indicator is shown and hidden within this one main-thread call.
        avi.show();
        try {

            total = data.getString("total");
            // Total "7" gives "Total Series ::7"; the header changes even when a later item key is
            // missing.
            helder.setText("Total Series ::" + total);

            JSONArray jsonArray = data.getJSONArray("data");
            for(int i =0;i<jsonArray.length();i++) {
                JSONObject modelobjc = jsonArray.getJSONObject(i);

                Series series = new Series();
                series.setId(modelobjc.getString("id"));
                series.setSlug(modelobjc.getString("slug"));
                series.setSubtitleId(modelobjc.getString("subtitle_id"));
                series.setTitle(modelobjc.getString("title"));
                series.setDataplanId(modelobjc.getString("dataplan_id"));
                // The image URL comes from the "images" key here, unlike the "image" key used for
                // movies and partners.
                series.setImage(modelobjc.getString("images"));
                series.setReview(modelobjc.getString("review"));
                series.setCreate(modelobjc.getString("created_at"));
                series.setUpdate(modelobjc.getString("updated_at"));

                listseries.add(series);



            }

            // Refreshes the whole adapter after all of this page's items are appended.
            adapter.notifyDataSetChanged();
            avi.hide();
        } catch (JSONException e) {
            e.printStackTrace();
            avi.hide();
        }
    }

    class ErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // getActivity is null once the fragment is detached, which can happen before a late
            // response arrives.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class SuccessListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            // Clearing loading before parseData means a response that fails to parse still lets
            // the next page be requested.
            loading = false;
            parseData(response);

        }
    }


}
