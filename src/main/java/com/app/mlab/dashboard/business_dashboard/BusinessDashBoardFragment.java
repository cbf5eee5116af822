/*
 * Shows the studios returned by the business dashboard endpoint in a pull-to-refresh list, with an
 * empty-state text when there are none. onCreateView binds the views and builds the adapter over
 * the initially empty list. Each onResume and each swipe send a GET with the stored access token.
 * A successful response whose flag is true replaces studioList and rebinds the adapter, and every
 * response ends the refresh spinner. Tapping a row opens studio details for that row's business
 * id, marked as not coming from the customer dashboard.
 */
package com.app.mlab.dashboard.business_dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mlab.R;
import com.app.mlab.api.GetCall;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.dashboard.BaseFragment;
import com.app.mlab.dashboard.customer_dashboard.CutomerStudioAdapter;
import com.app.mlab.model.BusinessDashboardResponseModel;
import com.app.mlab.model.DashboardStudioModel;
import com.app.mlab.studio_details.StudioDetailsActivity;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BusinessDashBoardFragment extends BaseFragment implements CutomerStudioAdapter.StudioActions, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_my_studios)
    RecyclerView rv_my_studios;
    @BindView(R.id.swipe_business)
    SwipeRefreshLayout swipe_business;
    @BindView(R.id.tv_no_business)
    TextView tv_no_business;

    CutomerStudioAdapter cutomerStudioAdapter;

    /**
     * Starts empty so that setStudioAdapter can run from init before any request returns; each
     * successful response replaces the list rather than changing it in place.
     */
    List<DashboardStudioModel> studioList = new ArrayList<>();

    boolean isDataLoaded = false;

    Globals globals;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getNavigationActivity()).inflate(R.layout.fragment_business_dashboard, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The application context is cast to Globals, which supplies the user details whose access
        // token authorises every request.
        globals = (Globals) getNavigationActivity().getApplicationContext();
        swipe_business.setOnRefreshListener(this);

        // Runs with the empty list, so the no-business text stays visible until data arrives.
        setStudioAdapter();
    }

    private void doRequestForBusinessData(boolean isShowDialog) {
        // Both callbacks stop the swipe spinner, so it goes off after every request whether that
        // request succeeds or fails.
        GetCall getCall = new GetCall(getNavigationActivity(), getString(R.string.business_dashboard_url), null, isShowDialog, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String res) {
                swipe_business.setRefreshing(false);
                BusinessDashboardResponseModel businessDashboardResponseModel = new Gson().fromJson(res, BusinessDashboardResponseModel.class);
                // When the flag is false, the current list and views are left as they were.
                if (businessDashboardResponseModel.getFlag()) {
                    studioList = businessDashboardResponseModel.getData();
                    isDataLoaded = true;
                    setStudioAdapter();
                }

            }

            @Override
            public void onFailedToPostCall(int statusCode, String response, String message) {
                swipe_business.setRefreshing(false);
            }
        });

        getCall.execute(globals.getUserDetails().getAccessToken());
    }

    private void setStudioAdapter() {

        // An empty list shows the no-business text; for example, a response with zero studios
        // leaves only that text visible.
        if(studioList.size()==0){
            tv_no_business.setVisibility(View.VISIBLE);
        } else {
            tv_no_business.setVisibility(View.GONE);
        }

        // The adapter is created once and reused, so later loads only swap its list through
        // doRefresh.
        if (cutomerStudioAdapter == null) {
            cutomerStudioAdapter = new CutomerStudioAdapter(getNavigationActivity(), this);
        }

        cutomerStudioAdapter.doRefresh(studioList);

        // The layout manager and adapter are set again on every call, including after each load.
        rv_my_studios.setHasFixedSize(true);
        rv_my_studios.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_studios.setAdapter(cutomerStudioAdapter);

    }

    @Override
    public void onClickStudio(int index) {
        Intent intent = new Intent(getNavigationActivity(), StudioDetailsActivity.class);
        // index is the holder's adapter position, and it matches studioList because the adapter
        // was given this same list instance.
        intent.putExtra("BusinessId", studioList.get(index).getBusinessId());
        intent.putExtra("isFromCustomerDashboard", false);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; for example, returning from the details screen fetches fresh
        // data and shows the progress dialog.
        doRequestForBusinessData(true);
    }

    @Override
    public void onRefresh() {
        // Sets the spinner on explicitly; it stays on until one of the request callbacks clears
        // it.
        swipe_business.setRefreshing(true);
        doRequestForBusinessData(true);
    }
}
