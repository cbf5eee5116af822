/*
 * Lists the studios returned by the customer dashboard endpoint for a search keyword and a
 * latitude/longitude pair, in a pull-to-refresh list with an empty-state text. Each load builds a
 * JSON body from search_keyword, lat and longi and POSTs it with the stored access token. A
 * successful response whose flag is true replaces studioList and rebinds the adapter. Loads start
 * from init, onResume, a swipe, a search submit, clearing the search text, and searchLocationData.
 * Tapping a row opens studio details for that business id, flagged as coming from the customer
 * dashboard.
 */
package com.app.mlab.dashboard.customer_dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mlab.R;
import com.app.mlab.api.HttpRequestHandler;
import com.app.mlab.api.PostRequest;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.dashboard.BaseFragment;
import com.app.mlab.model.CustomerDashboardResponseModel;
import com.app.mlab.model.DashboardStudioModel;
import com.app.mlab.studio_details.StudioDetailsActivity;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomerDashBoardFragment extends BaseFragment implements CutomerStudioAdapter.StudioActions, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, View.OnClickListener {

    @BindView(R.id.rv_studios)
    RecyclerView rv_studios;

    @BindView(R.id.tv_no_studio)
    TextView tv_no_studio;

    @BindView(R.id.swipe_customer)
    SwipeRefreshLayout swipe_customer;

    @BindView(R.id.searchView)
    SearchView searchView;

    CutomerStudioAdapter cutomerStudioAdapter;

    List<DashboardStudioModel> studioList = new ArrayList<>();

    /**
     * Sent as it stands in every request body; it starts empty and is updated on each text change.
     */
    String search_keyword = "";

    boolean isDataLoaded = false;
    Globals globals;

    /**
     * Both start at 0.0 and are sent in every request until searchLocationData stores new values.
     */
    Double lat = 0.0, longi = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_dashboard, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        globals = (Globals) getNavigationActivity().getApplicationContext();
        // The request goes out before the adapter exists; setStudioAdapter then runs with the
        // empty list, and the callback rebinds later. onResume also loads, so opening the screen
        // sends a request from each.
        doRequestForStudioList(true);
        setStudioAdapter();

        swipe_customer.setOnRefreshListener(this);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Stores the coordinates and reloads at once with the current keyword; for example, passing
     * (12.5, 77.6) replaces 0.0/0.0 in the next body.
     */
    public void searchLocationData(Double lat, Double longi) {
        this.lat = lat;
        this.longi = longi;
        doRequestForStudioList(true);
    }
    //This is the method to get Studio list from service
    private void doRequestForStudioList(boolean isShowDialog) {

        // The body is rebuilt on every call from the current field values, so a keyword that was
        // typed but not submitted is still included.
        JSONObject object = HttpRequestHandler.getInstance().getCustomerDashboardJson(search_keyword, lat, longi);

        PostRequest postRequest = new PostRequest(getNavigationActivity(), object, getString(R.string.customer_dashboard_url), isShowDialog, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String res) {
                // The spinner stops whether the flag is true or false.
                swipe_customer.setRefreshing(false);
                CustomerDashboardResponseModel responseModel = new Gson().fromJson(res, CustomerDashboardResponseModel.class);
                // When the flag is false, the previous list and views are left unchanged.
                if (responseModel.getFlag()) {
                    studioList = responseModel.getData();
                    isDataLoaded = true;
                    setStudioAdapter();
                }
            }

            @Override
            public void onFailedToPostCall(int statusCode, String response, String message) {
                swipe_customer.setRefreshing(false);
            }
        });

        postRequest.execute(globals.getUserDetails().getAccessToken());
    }

    private void setStudioAdapter() {
        // The no-studio text shows only while the list is empty and is hidden otherwise.
        if(studioList.size()==0){
            tv_no_studio.setVisibility(View.VISIBLE);
        } else {
            tv_no_studio.setVisibility(View.GONE);
        }

        // A single adapter is reused, and doRefresh swaps in the new list object.
        if (cutomerStudioAdapter == null) {
            cutomerStudioAdapter = new CutomerStudioAdapter(getNavigationActivity(), this);
        }

        cutomerStudioAdapter.doRefresh(studioList);

        rv_studios.setHasFixedSize(true);
        rv_studios.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_studios.setAdapter(cutomerStudioAdapter);

    }

    @Override
    public void onClickStudio(int index) {
        Intent intent = new Intent(getNavigationActivity(), StudioDetailsActivity.class);
        // index refers to the adapter's list, which is the same studioList instance passed to
        // doRefresh.
        intent.putExtra("BusinessId", studioList.get(index).getBusinessId());
        intent.putExtra("isFromCustomerDashboard", true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        doRequestForStudioList(true);
    }

    @Override
    public void onRefresh() {
        swipe_customer.setRefreshing(true);
        doRequestForStudioList(true);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Uses the search_keyword already stored by onQueryTextChange. Clearing focus dismisses
        // the input, and returning false lets SearchView also run its default submit action.
        doRequestForStudioList(true);
        searchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Only an empty query triggers a load. For example, deleting the last character fetches
        // with an empty keyword, while typing "ab" only records the keyword until it is submitted.
        search_keyword = s;
        if (search_keyword.length() == 0) {
            doRequestForStudioList(true);
        }
        return false;
    }
}
