/*
 * Shows movies in a three-column grid, fed one page at a time from Movie_Api, with a header giving
 * the server's total count. onViewCreated finds the indicator, header and list views, builds the
 * queue and adapter, and requests page 1. Scrolling until the last item is fully visible requests
 * the next page while loading is false. Each response clears loading; parseData then updates the
 * header and appends SuperHero objects to the list the adapter shows.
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

import my.anime.world.mm.Adapter.CardAdapter;
import my.anime.world.mm.Api.Config;
import my.anime.world.mm.Api.SuperHero;
import my.anime.world.mm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieFragment extends Fragment implements View.OnScrollChangeListener {
    /**
     * Last "total" string read from a response; each page overwrites it.
     */
    private String total;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.movie_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Recyclerview Things
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        helder = (FontAppCompatTextView) view.findViewById(R.id.moviehelder);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns: with 20 items, positions 18 and 19 share the seventh row, and 19 must be
        // completely visible before another page loads; isLastItemDisplaying also casts to
        // GridLayoutManager.
        gridLayoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(gridLayoutManager);
        listSuperHeroes = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // Queued before the adapter exists; Volley delivers the response on the main thread after
        // this method returns, so adapter is set by then.
        getData();
        recyclerView.setOnScrollChangeListener(this);
        adapter = new CardAdapter(listSuperHeroes,getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onViewCreated builds a fresh queue, so this one's dispatchers are stopped here.
        requestQueue.stop();
    }

    private AVLoadingIndicatorView avi;
    private List<SuperHero> listSuperHeroes;

    private FontAppCompatTextView helder;
    private RequestQueue requestQueue;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private GridLayoutManager gridLayoutManager;
    private int requestCount = 1;

    /** Set while a page is on its way; kept after an error, which the list takes as its end. */
    private boolean loading;

    /**
     * Sends the current page and increments immediately, so pages run 1, 2, 3, one at a time,
     * until a request fails.
     */
    private void getData() {
        loading = true;
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }

    private Request getDataFromServer(int requestCount) {
        // The page number is appended to Movie_Api, e.g. page 2 requests page=2.
        return new JsonObjectRequest(Request.Method.GET,
                Config.Movie_Api+requestCount, null, new SuccessListener(), new ErrorListener());
    }

    public static Fragment newInstance() {
        return new MovieFragment();
    }
    /**
     * An empty list gives false, so an empty first page never leads to a further request;
     * NO_POSITION covers a list with no fully visible item.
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
     * Asks for the next page only while none is on its way and no request has failed.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!loading && isLastItemDisplaying(recyclerView)) {
            getData();
        }
    }
    /**
     * Expects "total" and a "data" array; a JSONException stops the page where it is and hides the
     * indicator.
     */
    private void parseData(JSONObject data) {
        // Shown and hidden within this same call, on both the success and the exception path.
        avi.show();
        try {
            total = data.getString("total");
            // With total "42" the header reads "Total Movie : 42"; it is set before the items are
            // parsed, so it updates even if an item then fails.
            helder.setText("Total Movie : " + total);

            JSONArray jsonArray = data.getJSONArray("data");
            for(int i =0;i<jsonArray.length();i++) {
                JSONObject modelobjc = jsonArray.getJSONObject(i);

                SuperHero superHero = new SuperHero();
                superHero.setId(modelobjc.getString("id"));
                superHero.setTitle(modelobjc.getString("title"));
                superHero.setSubtitleId(modelobjc.getString("subtitle_id"));
                superHero.setSlug(modelobjc.getString("slug"));
                superHero.setLink(modelobjc.getString("link"));
                superHero.setDataplanId(modelobjc.getString("dataplan_id"));
                superHero.setImage(modelobjc.getString("image"));
                superHero.setReview(modelobjc.getString("review"));
                superHero.setCredit(modelobjc.getString("credit_id"));
                listSuperHeroes.add(superHero);



            }

            // Redraws the whole list, though only this page's items were appended at its end.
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
            // The response can arrive after the fragment is detached, when getActivity returns
            // null.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class SuccessListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            // Cleared before parsing, so a page that fails to parse still allows the next scroll
            // to request the following one.
            loading = false;
            parseData(response);

        }
    }


}
