/*
 * Shows partner entries in a one-column list that loads one page at a time as the user scrolls to
 * its end. onViewCreated builds the list, a Volley queue and the adapter, then asks for page 1.
 * After that, each scroll event that finds the last item fully visible asks for the next page.
 * SuccessListener clears loading, and parseData appends Pataner objects to the shared list;
 * ErrorListener only shows a toast.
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

import java.util.ArrayList;
import java.util.List;

import my.anime.world.mm.Adapter.PartnerAdapter;
import my.anime.world.mm.Api.Config;
import my.anime.world.mm.Api.Pataner;
import my.anime.world.mm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the RecyclerView's scroll listener, so onScrollChange here drives paging;
 * View.OnScrollChangeListener needs API level 23 or higher.
 */
public class HomeFragment extends Fragment implements View.OnScrollChangeListener {
    public static Fragment newInstance() {
        return new HomeFragment(); }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Recyclerview Things
        recyclerView = (RecyclerView) view.findViewById(R.id.pata);
        recyclerView.setHasFixedSize(true);
        // Span count 1 gives a single column; isLastItemDisplaying casts the layout manager to
        // GridLayoutManager, so it must stay one.
        gridLayoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(gridLayoutManager);
        listpataner = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getActivity());
        // Page 1 is queued before adapter is assigned; this works because Volley posts the
        // response to the main thread, which runs it only after onViewCreated has returned.
        getData();
        recyclerView.setOnScrollChangeListener(this);
        adapter = new PartnerAdapter(listpataner,getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new queue is built in each onViewCreated, so the old one is stopped when its view
        // goes.
        requestQueue.stop();
    }


    private RecyclerView.Adapter adapter;

    private GridLayoutManager gridLayoutManager;

    private List<Pataner> listpataner;

    private RecyclerView recyclerView;

    /**
     * Next page number to request; starts at 1 and only goes up.
     */
    private int requestCount = 1;

    /** Set while a page is on its way; kept after an error, which the list takes as its end. */
    private boolean loading;

    private RequestQueue requestQueue;

    /**
     * Queues the current page and advances the counter at once, so page 1 is requested first and
     * then 2, 3 and so on, one at a time, until a request fails.
     */
    private void getData() {
        loading = true;
        requestQueue.add(getDataFromServer(requestCount));
        requestCount++;
    }

    /**
     * Appends the page to Partner_Api, so page 3 asks for the partner endpoint with page=3; the
     * body is null for a GET.
     */
    private Request getDataFromServer(int requestCount) {
        return new JsonObjectRequest(Request.Method.GET,
                Config.Partner_Api+requestCount, null, new SuccessListener(), new ErrorListener());
    }

    /**
     * True only for a non-empty list whose last item is fully on screen: with 10 items, position 9
     * must be completely visible, and if it is cut off the result is 8 and nothing loads.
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
     * Fires on every scroll step; a page is asked for only while none is on its way and no request
     * has failed.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!loading && isLastItemDisplaying(recyclerView)) {
            getData();
        }
    }
    private void parseData(JSONObject data) {
        try {
            // A missing "data" array or item key throws before notifyDataSetChanged; items already
            // added from this page stay in the list.
            JSONArray jsonArray = data.getJSONArray("data");
            for(int i =0;i<jsonArray.length();i++) {
                JSONObject modelobjc = jsonArray.getJSONObject(i);

                Pataner pataner = new Pataner();
                pataner.setId(modelobjc.getString("id"));
                pataner.setTitle(modelobjc.getString("title"));
                pataner.setPageId(modelobjc.getString("page_id"));
                pataner.setSlug(modelobjc.getString("slug"));
                pataner.setLink(modelobjc.getString("link"));
                pataner.setImage(modelobjc.getString("image"));
                listpataner.add(pataner);



            }

            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class ErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "No More Items Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class SuccessListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            // Clearing loading first lets the next scroll fetch again even if parsing this page
            // fails.
            loading = false;
            parseData(response);

        }
    }


}
