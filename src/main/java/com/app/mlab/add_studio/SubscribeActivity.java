/*
 * Sells a monthly or yearly subscription through Google Play Billing and records it with the app's
 * server. On creation it fetches the plan list to fill both price labels and opens a billing
 * connection. The user picks a plan, which changes prodId. A subscribe tap stores the matching
 * server plan, queries Play for that product and launches the purchase flow. A completed purchase
 * is posted to the server with that plan's details. On success the user is marked subscribed and
 * AddStudioActivity replaces this screen.
 */
package com.app.mlab.add_studio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.app.mlab.InApp.Security;
import com.app.mlab.R;
import com.app.mlab.api.GetCall;
import com.app.mlab.api.HttpRequestHandler;
import com.app.mlab.api.PostRequest;
import com.app.mlab.api.ResponseListener;
import com.app.mlab.dashboard.NavigationActivity;
import com.app.mlab.model.SimpleMessageResponseModel;
import com.app.mlab.model.SubscriptionResponseModel;
import com.app.mlab.model.UserModel;
import com.app.mlab.utility.Constants;
import com.app.mlab.utility.Globals;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SubscribeActivity extends AppCompatActivity {

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;

    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;

    @BindView(R.id.tvSkip)
    AppCompatTextView tvSkip;

    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;

    @BindView(R.id.llYear)
    LinearLayout llYear;

    @BindView(R.id.ll_month)
    LinearLayout ll_month;

    @BindView(R.id.tv_price_month)
    AppCompatTextView tv_price_month;

    @BindView(R.id.tv_price_year)
    AppCompatTextView tv_price_year;

    Globals globals;

    /**
     * The selected product id, starting on the monthly plan. Only OnYearClick and OnMonthClick
     * change it, and onSubscribeClick matches it against the server's plans.
     */
    String prodId = Constants.MonthlyProductionId;
    /**
     * Set by a subscribe tap and read when a purchase completes. While it is null,
     * doRequestForSubscription sends nothing.
     */
    SubscriptionResponseModel.SubscriptionModel subscriptionModel = null;
    /**
     * Plans from the server. The list starts empty, so a subscribe tap before the plans arrive, or
     * after the request failed, finds no match and does nothing.
     */
    private List<SubscriptionResponseModel.SubscriptionModel> data = new ArrayList<>();
    BillingClient billingClient;
    public static HashMap<String, ProductDetails> productDetails = new HashMap<>();
    /**
     * Counts failed posts of a completed purchase and is reset to zero on a successful post.
     */
    int totalTry = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // A cast, so the application object must be a Globals.
        globals = (Globals) getApplicationContext();

        setToolbar();

        // The plan request and the billing setup start together and neither waits for the other.
        doRequestForSubscriptionData();

        setInAppFlow();
    }

    private void setInAppFlow() {
        // The listener set here receives the result of every purchase flow started by
        // launchBillingFlow.
        billingClient = BillingClient.newBuilder(getActivity())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // The connection is ended only if the client already reports CONNECTED; a new connection
        // is then always started.
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED) {
            billingClient.endConnection();
        }
        startBillingConnection();
    }

    private void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects at once on every disconnect, with no delay and no limit on attempts.
                startBillingConnection();
            }
        });
    }

    private void getSubSKUDetails(String prodId) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(prodId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        // Runs asynchronously. Only the first returned product is used, and an empty result
        // launches nothing and shows no message.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, skuDetailsList) -> {
            if (skuDetailsList.size() > 0) {
                makeInAppPay(skuDetailsList.get(0));
            }
        });
    }

    public void makeInAppPay(ProductDetails skuDetails) {
        if (!Security.isIabServiceAvailable(getActivity())) {
            Globals.showToast(getActivity(), getString(R.string.txt_services_not_available));
        } else {
            if (productDetails != null) {
                // Uses the token of the product's first subscription offer, so the product needs
                // at least one offer or get(0) throws.
                String offerToken = skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetails)
                                .setOfferToken(offerToken)
                                .build()
                );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                // The purchase outcome does not come back here; it arrives later in
                // purchasesUpdatedListener.
                billingClient.launchBillingFlow(getActivity(), billingFlowParams);
            } else {
                startBillingConnection();
                Globals.showToast(this, getString(R.string.txt_inapp_product_not_available));
            }
        }
    }

    /**
     * On OK every purchase in the list is posted to the server in turn. Cancellation and other
     * codes are only logged, and the screen stays open.
     */
    PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                doRequestForSubscription(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Globals.showLog("User canceled purchase payment.");
        } else {
            Globals.showLog("BillingClient.BillingResponseCode:- " + billingResult.getResponseCode());
        }
    };

    private void doRequestForSubscription(Purchase purchase) {
        if (subscriptionModel != null) {
            // Combines the selected plan's id, production id and price with Play's purchase token
            // and order id into the request body.
            JSONObject jsonObject = HttpRequestHandler.getInstance().getSubscriptionJson(subscriptionModel.getPlanId(),
                    subscriptionModel.getProductionId(),
                    subscriptionModel.getPrice(),
                    purchase.getPurchaseToken(),
                    purchase.getOrderId(),
                    1);

            new PostRequest(getActivity(), jsonObject, getString(R.string.user_subscription_url), true, true, new ResponseListener() {
                @Override
                public void onSucceedToPostCall(String response) {
                    SimpleMessageResponseModel responseModel = new Gson().fromJson(response, SimpleMessageResponseModel.class);
                    // The stored user is marked subscribed only when the server reports success,
                    // and then this screen is replaced by AddStudioActivity. A reply with success
                    // false does nothing further.
                    if (responseModel.isSuccess()) {
                        totalTry = 0;
                        UserModel userDetails = globals.getUserDetails();
                        userDetails.setSubscribe(true);
                        globals.setUserDetails(userDetails);
                        startActivity(new Intent(getActivity(), AddStudioActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailedToPostCall(int error_code, String message, String warning) {
                    // totalTry is checked before it is raised. Failures seen at counts 0 through 4
                    // each trigger a retry, and the count then reaches 5. The next failure finds
                    // 5, which is not below 5, so there is one first post plus up to five retries.
                    if (totalTry < 5) {
                        doRequestForSubscription(purchase);
                    }
                    totalTry++;
                }
            }).execute(globals.getUserDetails().getAccessToken());
        }
    }

    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // When opened with IsFromAuth, the user may skip to NavigationActivity and no back arrow
        // is shown. Otherwise the back arrow is shown and skip is hidden.
        if (getIntent().getBooleanExtra(Constants.IsFromAuth, false)) {
            tvSkip.setVisibility(View.VISIBLE);
            iv_navigation.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
            iv_navigation.setVisibility(View.VISIBLE);
            iv_navigation.setImageResource(R.drawable.ic_back);
        }
        home_toolbar_title.setText(getString(R.string.text_subscription));
    }

    private void doRequestForSubscriptionData() {
        new GetCall(getActivity(), getString(R.string.get_subscription_plan_list_url), null, true, true, new ResponseListener() {
            @Override
            public void onSucceedToPostCall(String response) {
                SubscriptionResponseModel responseModel = new Gson().fromJson(response, SubscriptionResponseModel.class);

                // The list is used only when getFlag is true. Each plan's price goes to the month
                // or year label by production id, with a dollar sign in front. Plans with any
                // other id stay in data but are not shown.
                if (responseModel.getFlag()) {
                    data = responseModel.getData();
                    for (SubscriptionResponseModel.SubscriptionModel model : data) {
                        if (model.getProductionId().equals(Constants.MonthlyProductionId)) {
                            tv_price_month.setText("$" + model.getPrice());
                        } else if (model.getProductionId().equals(Constants.YearlyProductionId)) {
                            tv_price_year.setText("$" + model.getPrice());
                        }
                    }
                }
            }

            // A failure leaves data empty and leaves the price labels as the layout set them.
            @Override
            public void onFailedToPostCall(int error_code, String message, String warning) {

            }
        }).execute(globals.getUserDetails().getAccessToken());
    }

    @OnClick(R.id.bt_subscribe)
    void onSubscribeClick() {
        // Every plan whose id matches prodId starts its own product query. With no match nothing
        // happens and no message is shown.
        for (SubscriptionResponseModel.SubscriptionModel model : data) {
            if (model.getProductionId().equals(prodId)) {
                subscriptionModel = model;
                getSubSKUDetails(prodId);
            }
        }


    }

    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    @OnClick(R.id.tvSkip)
    void skipClick() {
        startActivity(new Intent(getActivity(), NavigationActivity.class));
        finish();
    }

    @OnClick(R.id.llYear)
    void OnYearClick() {
        // Only changes the selection and moves the purple border; nothing is bought until the
        // subscribe button is tapped.
        prodId = Constants.YearlyProductionId;
        llYear.setBackgroundResource(R.drawable.background_border_purple_3);
        ll_month.setBackground(null);
    }

    @OnClick(R.id.ll_month)
    void OnMonthClick() {
        prodId = Constants.MonthlyProductionId;
        llYear.setBackground(null);
        ll_month.setBackgroundResource(R.drawable.background_border_purple_3);
    }

    /**
     * Returns the activity itself so that anonymous listeners can pass it where a Context or
     * Activity is needed.
     */
    public SubscribeActivity getActivity() {
        return SubscribeActivity.this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing connection together with the screen. The null check covers a client
        // that was never built.
        if (billingClient != null) billingClient.endConnection();
    }
}
