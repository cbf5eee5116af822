// Part of the backend stand-in (see BackendServer): the app's real backend can't be had.
package mlab.backend;

import com.app.mlab.model.DashboardStudioModel;
import com.app.mlab.model.UserModel;
import com.app.mlab.model.ViewReplyModel;
import com.app.mlab.model.studio_details.StudioDataModel;
import com.app.mlab.model.studio_details.StudioImageModel;
import com.app.mlab.model.studio_details.StudioLinksModel;
import com.app.mlab.model.studio_details.StudioReviewModel;
import com.app.mlab.model.studio_details.StudioRulesModel;
import com.app.mlab.model.SubscriptionResponseModel.SubscriptionModel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the backend stand-in holds, in memory, and how it is turned into the app's models for an
 * answer. Ids are strings of a counter shared by all kinds of record.
 */
final class Store {
    /** The form GlobalMethodClass.changeDateFormateWith3WordMonth reads. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        String id, firstName, lastName, email, password, mobile, accessToken, deviceToken;
        String displayImageUrl = "";
        int userType, deviceType;
        boolean subscribed;
        Integer forgotCode;
    }

    static final class Studio {
        String id, ownerId, name, address, contactNo, description, startTime, endTime, comment;
        double latitude, longitude, rentAmount;
        final List<Image> images = new ArrayList<>();
        final List<Item> rules = new ArrayList<>();
        final List<Item> links = new ArrayList<>();
    }

    record Image(String id, String name, String url) {
    }

    /** A rule or a link of a studio. */
    record Item(String id, String text) {
    }

    static final class Rating {
        String id, studioId, userId, comment;
        float rating;
        LocalDateTime date;
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        String id, ratingId, userId, text;
        LocalDateTime date;
    }

    record Upload(byte[] bytes, String contentType) {
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Studio> studios = new LinkedHashMap<>();
    final Map<String, Rating> ratings = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final List<SubscriptionModel> plans = new ArrayList<>();
    final List<BackendServer.Feedback> feedback = new ArrayList<>();
    final List<BackendServer.Subscription> subscriptions = new ArrayList<>();
    private int lastId;

    Store() {
        plans.add(plan(com.app.mlab.utility.Constants.MonthlyProductionId, "9.99"));
        plans.add(plan(com.app.mlab.utility.Constants.YearlyProductionId, "99.99"));
    }

    private SubscriptionModel plan(String productionId, String price) {
        SubscriptionModel plan = new SubscriptionModel();
        plan.setPlanId(newId());
        plan.setProductionId(productionId);
        plan.setPrice(price);
        return plan;
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.accessToken)) {
                return u;
            }
        }
        return null;
    }

    List<Rating> ratingsOf(Studio st) {
        List<Rating> list = new ArrayList<>();
        for (Rating r : ratings.values()) {
            if (r.studioId.equals(st.id)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Rating r) -> r.date).thenComparing(r -> Integer.parseInt(r.id)).reversed());
        return list;
    }

    Rating ratingOf(Studio st, User u) {
        for (Rating r : ratings.values()) {
            if (r.studioId.equals(st.id) && r.userId.equals(u.id)) {
                return r;
            }
        }
        return null;
    }

    static double average(List<Rating> list) {
        return list.stream().mapToDouble(r -> r.rating).average().orElse(0.0);
    }

    // ---- the app's models ----

    UserModel userModel(User u) {
        UserModel m = new UserModel();
        m.setUserId(u.id);
        m.setFirstName(u.firstName);
        m.setLastName(u.lastName);
        m.setEmail(u.email);
        m.setMobile(u.mobile);
        m.setUserType(u.userType);
        m.setAccessToken(u.accessToken);
        m.setDisplayImageURL(u.displayImageUrl);
        m.setSubscribe(u.subscribed);
        return m;
    }

    DashboardStudioModel dashboardModel(Studio st) {
        DashboardStudioModel m = new DashboardStudioModel();
        m.setBusinessId(st.id);
        m.setBusinessName(st.name);
        m.setBusinessAddress(st.address);
        m.setBusinessRentAmount(st.rentAmount);
        m.setBusinessImage(st.images.isEmpty() ? "" : st.images.get(0).url());
        m.setBusinessRating(average(ratingsOf(st)));
        return m;
    }

    /** The studio as its details screen shows it; OwnRating is left to the caller (its setter takes an Integer). */
    StudioDataModel studioModel(Studio st, User caller) {
        User owner = users.get(st.ownerId);
        StudioDataModel m = new StudioDataModel();
        m.setBusinessId(st.id);
        m.setUserId(st.ownerId);
        m.setBusinessOwner(owner.firstName + " " + owner.lastName);
        m.setBusinessName(st.name);
        m.setBusinessRentAmount(st.rentAmount);
        m.setBusinessAddress(st.address);
        m.setBusinessDescription(st.description);
        m.setBusinessContactNo(st.contactNo);
        m.setBusinessComment(st.comment);
        m.setLatitude((float) st.latitude);
        m.setLongitude((float) st.longitude);
        m.setStartTime(st.startTime);
        m.setEndTime(st.endTime);
        List<Rating> list = ratingsOf(st);
        m.setBusinessRating(average(list));
        m.setRatedUserCount(list.size());
        m.setAllRating(reviewModels(list));
        Rating own = caller == null ? null : ratingOf(st, caller);
        m.setOwnComment(own == null ? "" : own.comment);
        List<StudioImageModel> images = new ArrayList<>();
        for (Image i : st.images) {
            StudioImageModel im = new StudioImageModel();
            im.setBusinessImageId(i.id());
            im.setBusinessId(st.id);
            im.setBusinessImageName(i.name());
            im.setBusinessImageUrl(i.url());
            images.add(im);
        }
        m.setBusinessImage(images);
        List<StudioRulesModel> rules = new ArrayList<>();
        for (Item i : st.rules) {
            StudioRulesModel rm = new StudioRulesModel();
            rm.setBusinessRuleId(i.id());
            rm.setBusinessId(st.id);
            rm.setRulesDescription(i.text());
            rules.add(rm);
        }
        m.setBusinessRule(rules);
        List<StudioLinksModel> links = new ArrayList<>();
        for (Item i : st.links) {
            StudioLinksModel lm = new StudioLinksModel();
            lm.setBusinessLinkId(i.id());
            lm.setBusinessId(st.id);
            lm.setLink(i.text());
            links.add(lm);
        }
        m.setBusinessLink(links);
        return m;
    }

    List<StudioReviewModel> reviewModels(List<Rating> list) {
        List<StudioReviewModel> models = new ArrayList<>();
        for (Rating r : list) {
            User rater = users.get(r.userId);
            StudioReviewModel m = new StudioReviewModel();
            m.setRatingId(r.id);
            m.setUserId(r.userId);
            m.setBusinessId(r.studioId);
            m.setFirstName(rater.firstName);
            m.setLastName(rater.lastName);
            m.setDisplayImageURL(rater.displayImageUrl);
            m.setComment(r.comment);
            m.setBusinessRating(r.rating);
            m.setReviewDate(DATE.format(r.date));
            List<ViewReplyModel> replies = new ArrayList<>();
            for (Reply p : r.replies) {
                User writer = users.get(p.userId);
                ViewReplyModel rm = new ViewReplyModel();
                rm.setRatingReplyId(p.id);
                rm.setRatingId(r.id);
                rm.setUserId(p.userId);
                rm.setFirstName(writer.firstName);
                rm.setLastName(writer.lastName);
                rm.setDisplayImageURL(writer.displayImageUrl);
                rm.setReply(p.text);
                rm.setReplyDate(DATE.format(p.date));
                replies.add(rm);
            }
            m.setReply(replies);
            models.add(m);
        }
        return models;
    }
}
