/*
 * Part of the stand-in for the app's gateway backend: cities, films, cinemas, shows, seat maps,
 * goods and film comments.
 */
package com.quanonix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CatalogApis {
    private final Store store;

    CatalogApis(Store store) {
        this.store = store;
    }

    void register(Map<String, Backend.Api> apis) {
        apis.put("ykse.city.getCities", this::cities);
        apis.put("ykse.film.getHotFilms", c -> films(c, "HOT"));
        apis.put("ykse.film.getComingFilms", c -> films(c, "COMING"));
        apis.put("ykse.film.getFilmDetail", c -> film(c, store.need("films", "filmId", c.req("filmId")), true));
        apis.put("ykse.cinema.getCinemas", this::cinemas);
        apis.put("ykse.cinema.getCinemasByLinkIds", this::cinemasByLinkIds);
        apis.put("ykse.cinema.getCinemaDetail", c -> cinema(store.need("cinemas", "cinemaLinkId", c.req("cinemaLinkId"))));
        apis.put("ykse.cinema.getFilmCinemaShows", this::filmCinemaShows);
        apis.put("ykse.schedule.getSchedules", this::schedules);
        apis.put("ykse.seat.getSeatMap", this::seatMap);
        apis.put("ykse.goods.getGoods", this::goods);
        apis.put("ykse.goods.getGoodsByCategory", this::goodsByCategory);
        apis.put("ykse.comment.getFilmComments", c -> comments(store.where("comments", "filmId", c.req("filmId")), c.num("currentPage", 1)));
        // the app's message list asks for its pages from 0
        apis.put("ykse.comment.getMyComments", c -> comments(store.where("comments", "accountId", c.account().get("accountId").getAsString()), c.num("currentPage", 0) + 1));
        apis.put("ykse.comment.getComment", c -> comment(store.need("comments", "commentId", c.req("commentId")), c));
        apis.put("ykse.comment.addComment", this::addComment);
        apis.put("ykse.comment.updateComment", this::updateComment);
        apis.put("ykse.comment.removeComment", this::removeComment);
        apis.put("ykse.comment.like", this::like);
        apis.put("ykse.comment.saveSubComment", this::saveSubComment);
        apis.put("ykse.comment.getSubComments", this::subComments);
        apis.put("ykse.comment.removeSubComment", this::removeSubComment);
        apis.put("ykse.comment.getToCommentFilms", this::toCommentFilms);
    }

    private JsonElement cities(Call c) {
        JsonObject mo = new JsonObject();
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonElement e : store.list("cities")) {
            JsonObject city = e.getAsJsonObject().deepCopy();
            boolean isHot = city.remove("hot").getAsBoolean();
            all.add(city);
            if (isHot) {
                hot.add(city);
            }
        }
        mo.add("cities", all);
        mo.add("hotCities", hot);
        return mo;
    }

    /** The shows that a film has in a city (and cinema, if given), in start order. */
    List<JsonObject> shows(String cityCode, String cinemaLinkId, String filmId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.where("schedules", "filmId", filmId)) {
            JsonObject cinema = store.find("cinemas", "cinemaLinkId", Call.text(s, "cinemaLinkId"));
            if (cityCode != null && !cityCode.equals(Call.text(cinema, "cityCode"))) {
                continue;
            }
            if (cinemaLinkId != null && !cinemaLinkId.equals(Call.text(s, "cinemaLinkId"))) {
                continue;
            }
            if (store.showTime(s) < store.day(0)) {
                continue;
            }
            out.add(s);
        }
        out.sort(Comparator.comparingLong(store::showTime));
        return out;
    }

    private JsonElement films(Call c, String status) {
        String cityCode = c.req("cityCode");
        store.need("cities", "cityCode", cityCode);
        String cinemaLinkId = c.opt("cinemaLinkId");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("films")) {
            JsonObject f = e.getAsJsonObject();
            if (!status.equals(Call.text(f, "showStatus"))) {
                continue;
            }
            // A film on show is listed where it has shows; a coming film everywhere.
            if ("HOT".equals(status) && shows(cityCode, cinemaLinkId, Call.text(f, "filmId")).isEmpty()) {
                continue;
            }
            out.add(film(c, f, false));
        }
        return out;
    }

    JsonObject film(Call c, JsonObject f, boolean detail) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("filmId", "filmName", "filmEnName", "poster", "duration", "filmType", "country",
                "directors", "actors", "plot", "rating", "filmVersion", "stills", "largeStills", "mainactorPhotos", "filmTrailer",
                "showCommentBtn")) {
            mo.add(key, f.get(key));
        }
        // the app's show states: on show, or coming with or without shows on sale
        boolean onShow = "HOT".equals(Call.text(f, "showStatus"));
        boolean onSale = !shows(c.opt("cityCode"), c.opt("cinemaLinkId"), Call.text(f, "filmId")).isEmpty();
        mo.addProperty("showStatus", onShow ? "SHOWING" : onSale ? "SOON_SHOW_TICKET" : "SOON_SHOW_NO_TICKET");
        mo.addProperty("showDate", store.day(f.get("showDay").getAsInt()));
        mo.add("wantToSeeCount", f.get("wantToSeeCount"));
        mo.addProperty("wantToSee", c.accountId != null && f.has("wanters")
                && f.getAsJsonArray("wanters").contains(new com.google.gson.JsonPrimitive(c.accountId)));
        List<JsonObject> comments = store.where("comments", "filmId", Call.text(f, "filmId"));
        mo.addProperty("commentTotalCount", comments.size());
        if (detail) {
            // the detail carries the first three comments besides the user's own, which comes as
            // myComment; the comment list pages through them all
            List<JsonObject> others = new ArrayList<>(comments);
            others.removeIf(cm -> c.accountId != null && c.accountId.equals(Call.text(cm, "accountId")));
            mo.add("comments", comments(others.subList(0, Math.min(3, others.size())), 1).get("comments"));
            // a film is purchased by an account that holds a paid ticket order of it
            boolean purchased = false;
            for (JsonObject order : store.orders.values()) {
                purchased |= c.accountId != null && c.accountId.equals(Call.text(order, "_accountId"))
                        && Call.text(f, "filmId").equals(Call.text(order, "_filmId")) && "PAY_SUCCESS".equals(Call.text(order, "orderStatus"));
            }
            mo.addProperty("purchased", purchased);
            if (c.accountId != null) {
                for (JsonObject cm : comments) {
                    if (c.accountId.equals(Call.text(cm, "accountId"))) {
                        mo.add("myComment", comment(cm, c));
                    }
                }
            }
        }
        return mo;
    }

    JsonObject cinema(JsonObject cinema) {
        JsonObject mo = cinema.deepCopy();
        mo.remove("cityCode");
        mo.add("cityCode", cinema.get("cityCode"));
        JsonObject city = store.find("cities", "cityCode", Call.text(cinema, "cityCode"));
        mo.add("cityName", city.get("cityName"));
        return mo;
    }

    private static double distance(JsonObject cinema, double lat, double lng) {
        double cLat = Double.parseDouble(Call.text(cinema, "latitude"));
        double dLat = cLat - lat;
        // a degree of longitude is 111 km times the cosine of the latitude
        double dLng = (Double.parseDouble(Call.text(cinema, "longitude")) - lng) * Math.cos(Math.toRadians((cLat + lat) / 2));
        return Math.sqrt(dLat * dLat + dLng * dLng) * 111_000;
    }

    /** The screens show the distance as it comes: in m, from 1 km in km. */
    private static String distanceText(JsonObject cinema, double lat, double lng) {
        long metres = Math.round(distance(cinema, lat, lng));
        return metres < 1000 ? metres + "m" : String.format(java.util.Locale.US, "%.1fkm", metres / 1000.0);
    }

    private JsonElement cinemas(Call c) {
        String cityCode = c.req("cityCode");
        store.need("cities", "cityCode", cityCode);
        List<JsonObject> list = store.where("cinemas", "cityCode", cityCode);
        String lat = c.opt("latitude");
        String lng = c.opt("longitude");
        JsonArray out = new JsonArray();
        if (lat != null && lng != null) {
            double la = Double.parseDouble(lat);
            double ln = Double.parseDouble(lng);
            list.sort(Comparator.comparingDouble(x -> distance(x, la, ln)));
            for (JsonObject x : list) {
                JsonObject mo = cinema(x);
                mo.addProperty("distance", distanceText(x, la, ln));
                out.add(mo);
            }
        } else {
            for (JsonObject x : list) {
                out.add(cinema(x));
            }
        }
        return out;
    }

    private JsonElement cinemasByLinkIds(Call c) {
        JsonArray list = new JsonArray();
        for (String id : c.req("cinemaLinkIds").split(",")) {
            JsonObject cinema = store.find("cinemas", "cinemaLinkId", id.trim());
            if (cinema != null) {
                list.add(cinema(cinema));
            }
        }
        JsonObject mo = new JsonObject();
        mo.add("cinemas", list);
        return mo;
    }

    JsonObject schedule(JsonObject s) {
        JsonObject hall = store.need("halls", "hallId", Call.text(s, "hallId"));
        JsonObject film = store.need("films", "filmId", Call.text(s, "filmId"));
        JsonObject mo = new JsonObject();
        mo.add("scheduleId", s.get("scheduleId"));
        mo.addProperty("scheduleKey", scheduleKey(s));
        mo.add("hallId", s.get("hallId"));
        mo.add("hallName", hall.get("hallName"));
        long start = store.showTime(s);
        mo.addProperty("showTime", start);
        long minutes = Long.parseLong(Call.text(film, "duration"));
        mo.addProperty("duration", minutes);
        mo.addProperty("endTime", start + minutes * 60 * 1000);
        mo.add("filmLang", s.get("filmLang"));
        mo.add("filmVersion", s.get("filmVersion"));
        mo.addProperty("standardPrice", Call.text(s, "price"));
        mo.addProperty("displayPrice", Call.text(s, "price"));
        mo.addProperty("memberCardPrice", Call.text(s, "memberPrice"));
        return mo;
    }

    static String scheduleKey(JsonObject s) {
        return Call.text(s, "scheduleId") + "-" + Call.text(s, "hallId");
    }

    /** The show named by scheduleId; a scheduleKey that does not belong to it is refused. */
    JsonObject show(Call c) {
        JsonObject s = store.need("schedules", "scheduleId", c.req("scheduleId"));
        String key = c.opt("scheduleKey");
        if (key != null && !key.equals(scheduleKey(s))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "场次参数不匹配");
        }
        String cinemaLinkId = c.opt("cinemaLinkId");
        if (cinemaLinkId != null && !cinemaLinkId.equals(Call.text(s, "cinemaLinkId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "场次不属于该影院");
        }
        return s;
    }

    /** Per date, the cinemas of a city that show the film, each with its distance from latitude and longitude when given. */
    private JsonElement filmCinemaShows(Call c) {
        String cityCode = c.req("cityCode");
        store.need("cities", "cityCode", cityCode);
        String filmId = c.req("filmId");
        store.need("films", "filmId", filmId);
        String lat = c.opt("latitude");
        String lng = c.opt("longitude");
        Map<String, List<String>> cinemasByDate = new LinkedHashMap<>();
        for (JsonObject s : shows(cityCode, null, filmId)) {
            String date = store.date(store.showTime(s));
            List<String> ids = cinemasByDate.computeIfAbsent(date, k -> new ArrayList<>());
            if (!ids.contains(Call.text(s, "cinemaLinkId"))) {
                ids.add(Call.text(s, "cinemaLinkId"));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<String>> e : cinemasByDate.entrySet()) {
            JsonObject mo = new JsonObject();
            mo.addProperty("date", e.getKey());
            mo.addProperty("dateTag", e.getKey().substring(5));
            JsonArray cinemas = new JsonArray();
            for (String id : e.getValue()) {
                JsonObject found = store.find("cinemas", "cinemaLinkId", id);
                JsonObject cinema = cinema(found);
                if (lat != null && lng != null) {
                    cinema.addProperty("distance", distanceText(found, Double.parseDouble(lat), Double.parseDouble(lng)));
                }
                JsonArray nearest = new JsonArray();
                for (JsonObject s : shows(null, id, filmId)) {
                    if (store.date(store.showTime(s)).equals(e.getKey())) {
                        nearest.add(schedule(s));
                    }
                }
                cinema.add("nearestSchedules", nearest);
                cinemas.add(cinema);
            }
            mo.add("cinemas", cinemas);
            out.add(mo);
        }
        return out;
    }

    /** The films of a cinema, each with its shows grouped by date. */
    private JsonElement schedules(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        JsonArray films = new JsonArray();
        for (JsonElement e : store.list("films")) {
            JsonObject f = e.getAsJsonObject();
            List<JsonObject> shows = shows(null, cinemaLinkId, Call.text(f, "filmId"));
            if (shows.isEmpty()) {
                continue;
            }
            JsonObject film = new JsonObject();
            for (String key : Arrays.asList("filmId", "filmName", "poster", "rating")) {
                film.add(key, f.get(key));
            }
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            for (JsonObject s : shows) {
                byDate.computeIfAbsent(store.date(store.showTime(s)), k -> new JsonArray()).add(schedule(s));
            }
            JsonArray dates = new JsonArray();
            for (Map.Entry<String, JsonArray> d : byDate.entrySet()) {
                JsonObject date = new JsonObject();
                date.addProperty("date", d.getKey());
                date.addProperty("dateTag", d.getKey().substring(5));
                date.add("schedules", d.getValue());
                date.add("privilegeTags", privilegeTags(cinemaLinkId, d.getKey()));
                dates.add(date);
            }
            film.add("dates", dates);
            films.add(film);
        }
        JsonObject mo = new JsonObject();
        mo.add("films", films);
        // the cinema's activities running now, with the tags that the schedule's activity rows show
        JsonArray activities = new JsonArray();
        for (JsonObject a : store.where("activities", "cinemaLinkId", cinemaLinkId)) {
            if (store.now() >= store.day(a.get("startDay").getAsInt()) && store.now() < store.day(a.get("endDay").getAsInt())) {
                JsonObject activity = new JsonObject();
                for (String key : Arrays.asList("activityId", "activityName", "activityTag", "shortActivityTag")) {
                    activity.add(key, a.get(key));
                }
                activities.add(activity);
            }
        }
        mo.add("activities", activities);
        return mo;
    }

    /** The activities of the cinema running on the date, as the date tab's privilege tags. */
    private JsonArray privilegeTags(String cinemaLinkId, String date) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : store.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!cinemaLinkId.equals(Call.text(a, "cinemaLinkId"))) {
                continue;
            }
            String start = store.date(store.day(a.get("startDay").getAsInt()));
            String end = store.date(store.day(a.get("endDay").getAsInt()));
            if (date.compareTo(start) >= 0 && date.compareTo(end) < 0) {
                JsonObject tag = new JsonObject();
                tag.add("tag", a.get("activityName"));
                tag.add("activityId", a.get("activityId"));
                tags.add(tag);
            }
        }
        return tags;
    }

    static boolean isGoldRow(JsonObject hall, int row) {
        for (JsonElement r : hall.getAsJsonArray("goldRows")) {
            if (r.getAsInt() == row) {
                return true;
            }
        }
        return false;
    }

    /** Price of one seat of a show, in cents. */
    long seatPrice(JsonObject schedule, String seatId) {
        JsonObject hall = store.need("halls", "hallId", Call.text(schedule, "hallId"));
        int row = seatRow(hall, seatId);
        return isGoldRow(hall, row) ? schedule.get("goldPrice").getAsLong() : schedule.get("price").getAsLong();
    }

    /** The row of a seat id "row-column" of the hall; ids outside the hall are refused. */
    static int seatRow(JsonObject hall, String seatId) {
        String[] rc = seatId.split("-");
        try {
            int row = Integer.parseInt(rc[0]);
            int col = Integer.parseInt(rc[1]);
            if (rc.length == 2 && row >= 1 && row <= hall.get("rows").getAsInt() && col >= 1 && col <= hall.get("columns").getAsInt()
                    && !hall.getAsJsonArray("brokenSeats").contains(new com.google.gson.JsonPrimitive(seatId))) {
                return row;
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new Backend.BizException(Backend.ERR_PARAM, "座位 " + seatId + " 不存在");
    }

    private JsonElement seatMap(Call c) {
        JsonObject s = show(c);
        JsonObject hall = store.need("halls", "hallId", Call.text(s, "hallId"));
        String hallId = c.opt("hallId");
        if (hallId != null && !hallId.equals(Call.text(hall, "hallId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "影厅不匹配");
        }
        int rows = hall.get("rows").getAsInt();
        int columns = hall.get("columns").getAsInt();
        JsonArray seats = new JsonArray();
        for (int r = 1; r <= rows; r++) {
            for (int col = 1; col <= columns; col++) {
                String id = r + "-" + col;
                JsonObject seat = new JsonObject();
                seat.addProperty("seatId", id);
                seat.addProperty("row", r);
                seat.addProperty("column", col);
                seat.addProperty("rowName", Integer.toString(r));
                seat.addProperty("name", r + "排" + col + "座");
                boolean gold = isGoldRow(hall, r);
                seat.addProperty("flag", gold ? 3 : 0);
                seat.addProperty("areaId", gold ? "GOLD" : "NORMAL");
                seat.addProperty("levelNumber", 0);
                boolean broken = hall.getAsJsonArray("brokenSeats").contains(new com.google.gson.JsonPrimitive(id));
                // -1 no seat, 0 sold or locked, 1 for sale
                seat.addProperty("status", broken ? -1 : store.seatTaken(Call.text(s, "scheduleId"), id) ? 0 : 1);
                seats.add(seat);
            }
        }
        JsonArray areas = new JsonArray();
        areas.add(area("NORMAL", "普通区", s.get("price").getAsLong(), "#4A90E2", 0));
        if (hall.getAsJsonArray("goldRows").size() > 0) {
            areas.add(area("GOLD", "黄金区", s.get("goldPrice").getAsLong(), "#F5A623", 1));
        }
        JsonObject section = new JsonObject();
        section.addProperty("sectionId", "01");
        section.addProperty("sectionName", Call.text(hall, "hallName"));
        section.addProperty("showGoldSeatFlag", hall.getAsJsonArray("goldRows").size() > 0 ? "Y" : "N");
        section.add("areaInfos", areas);
        section.add("seats", seats);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject mo = new JsonObject();
        mo.add("sections", sections);
        mo.addProperty("notice", "请在" + store.setting().get("lockMinutes").getAsInt() + "分钟内完成支付");
        return mo;
    }

    /** An area of a hall's seats; the app reads its colour id as a number. */
    private static JsonObject area(String id, String name, long price, String color, int colorId) {
        JsonObject a = new JsonObject();
        a.addProperty("areaId", id);
        a.addProperty("areaName", name);
        a.addProperty("areaPrice", price);
        a.addProperty("displayPrice", price);
        a.addProperty("areaSettlePrice", price);
        a.addProperty("lowestPrice", price);
        a.addProperty("areaColor", color);
        a.addProperty("areaColorId", Integer.toString(colorId));
        return a;
    }

    JsonObject goodMo(JsonObject g) {
        JsonObject mo = new JsonObject();
        mo.add("goodsId", g.get("goodsId"));
        mo.add("goodsName", g.get("goodsName"));
        mo.add("cinemaLinkId", g.get("cinemaLinkId"));
        mo.add("description", g.get("description"));
        mo.addProperty("standardPrice", Call.text(g, "price"));
        mo.addProperty("displayPrice", Call.text(g, "price"));
        mo.addProperty("goodsOriginalPrice", Call.text(g, "price"));
        mo.add("itemType", g.get("type"));
        mo.addProperty("maxCanBuy", 10);
        mo.addProperty("buyCountStep", 1);
        return mo;
    }

    private List<JsonObject> cinemaGoods(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        JsonObject cinema = store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        if (!"Y".equals(Call.text(cinema, "goodsFlag"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "该影院不售卖品");
        }
        if (c.opt("scheduleId") != null) {
            show(c);
        }
        return store.where("goods", "cinemaLinkId", cinemaLinkId);
    }

    JsonElement goods(Call c) {
        JsonArray single = new JsonArray();
        JsonArray packages = new JsonArray();
        for (JsonObject g : cinemaGoods(c)) {
            ("PACKAGE".equals(Call.text(g, "type")) ? packages : single).add(goodMo(g));
        }
        JsonObject mo = new JsonObject();
        mo.add("goodsInfo", single);
        mo.add("packageGoodsInfo", packages);
        mo.add("groupPackageGoodsInfo", new JsonArray());
        mo.add("promotionGoodsInfos", new JsonArray());
        return mo;
    }

    private JsonElement goodsByCategory(Call c) {
        Map<String, JsonObject> byCategory = new LinkedHashMap<>();
        for (JsonObject g : cinemaGoods(c)) {
            JsonObject category = byCategory.computeIfAbsent(Call.text(g, "categoryId"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", k);
                o.add("categoryName", g.get("categoryName"));
                o.add("goodsList", new JsonArray());
                return o;
            });
            category.getAsJsonArray("goodsList").add(goodMo(g));
        }
        JsonArray list = new JsonArray();
        byCategory.values().forEach(list::add);
        JsonObject mo = new JsonObject();
        mo.add("categoryGoodsList", list);
        mo.addProperty("filfulFlag", "N");
        return mo;
    }

    JsonObject comment(JsonObject cm, Call c) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("commentId", "filmId", "content", "rate", "nickname", "likeCount")) {
            mo.add(key, cm.get(key));
        }
        JsonObject film = store.find("films", "filmId", Call.text(cm, "filmId"));
        mo.add("filmName", film == null ? null : film.get("filmName"));
        mo.addProperty("createTime", cm.has("createTime") ? Call.text(cm, "createTime") : Long.toString(store.day(cm.get("day").getAsInt())));
        boolean own = c.accountId != null && c.accountId.equals(Call.text(cm, "accountId"));
        mo.addProperty("owner", own);
        mo.addProperty("canEdit", own);
        JsonArray likers = cm.getAsJsonArray("likers");
        mo.addProperty("likeStatus", likers != null && c.accountId != null && likers.contains(new com.google.gson.JsonPrimitive(c.accountId)) ? 1 : 0);
        JsonArray subs = cm.getAsJsonArray("subComments");
        mo.addProperty("subCommentCount", subs == null ? 0 : subs.size());
        return mo;
    }

    private JsonObject comments(List<JsonObject> list, int page) {
        int size = 10;
        JsonArray out = new JsonArray();
        Call anonymous = new Call(store, new JsonObject(), null, null);
        for (int i = (page - 1) * size; i >= 0 && i < list.size() && i < page * size; i++) {
            out.add(comment(list.get(i), anonymous));
        }
        JsonObject mo = new JsonObject();
        mo.add("comments", out);
        mo.addProperty("currentPage", page);
        mo.addProperty("totalCount", list.size());
        return mo;
    }

    private JsonElement addComment(Call c) {
        JsonObject account = c.account();
        JsonObject film = store.need("films", "filmId", c.req("filmId"));
        String content = c.req("content");
        int rate = c.num("rate", 0);
        if (rate < 1 || rate > 10) {
            throw new Backend.BizException(Backend.ERR_PARAM, "评分须在1到10之间");
        }
        // an account has one comment of a film: writing again changes it
        JsonObject cm = null;
        for (JsonObject own : store.where("comments", "filmId", Call.text(film, "filmId"))) {
            if (Call.text(account, "accountId").equals(Call.text(own, "accountId"))) {
                cm = own;
            }
        }
        if (cm == null) {
            cm = new JsonObject();
            cm.addProperty("commentId", store.newId("CM"));
            cm.add("filmId", film.get("filmId"));
            cm.add("accountId", account.get("accountId"));
            cm.add("nickname", account.get("nickname"));
            cm.addProperty("likeCount", 0);
            store.list("comments").add(cm);
        }
        cm.addProperty("content", content);
        cm.addProperty("rate", Integer.toString(rate));
        cm.addProperty("createTime", Long.toString(store.now()));
        return comment(cm, c);
    }

    private JsonObject ownComment(Call c) {
        JsonObject cm = store.need("comments", "commentId", c.req("commentId"));
        if (!c.account().get("accountId").getAsString().equals(Call.text(cm, "accountId"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "只能修改自己的评论");
        }
        return cm;
    }

    private JsonElement updateComment(Call c) {
        JsonObject cm = ownComment(c);
        cm.addProperty("content", c.req("content"));
        if (c.opt("rate") != null) {
            cm.addProperty("rate", c.opt("rate"));
        }
        return comment(cm, c);
    }

    private JsonElement removeComment(Call c) {
        JsonObject cm = ownComment(c);
        store.list("comments").remove(cm);
        return new JsonObject();
    }

    private JsonElement like(Call c) {
        String me = c.account().get("accountId").getAsString();
        if ("FILM".equals(c.opt("targetType"))) {
            return wantFilm(c, me);
        }
        JsonObject cm = store.need("comments", "commentId", c.req("targetId"));
        JsonArray likers = cm.getAsJsonArray("likers");
        if (likers == null) {
            likers = new JsonArray();
            cm.add("likers", likers);
        }
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(me);
        boolean like = c.num("like", 1) == 1;
        if (like && !likers.contains(id)) {
            likers.add(id);
        } else if (!like) {
            likers.remove(id);
        }
        cm.addProperty("likeCount", likers.size());
        return comment(cm, c);
    }

    /** "Want to see" a film (like 1) or no longer (like 0): each account counts once. */
    private JsonElement wantFilm(Call c, String me) {
        JsonObject f = store.need("films", "filmId", c.req("targetId"));
        JsonArray wanters = f.getAsJsonArray("wanters");
        if (wanters == null) {
            wanters = new JsonArray();
            f.add("wanters", wanters);
        }
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(me);
        boolean want = c.num("like", 1) == 1;
        if (want && !wanters.contains(id)) {
            wanters.add(id);
            f.addProperty("wantToSeeCount", f.get("wantToSeeCount").getAsLong() + 1);
        } else if (!want && wanters.remove(id)) {
            f.addProperty("wantToSeeCount", f.get("wantToSeeCount").getAsLong() - 1);
        }
        return film(c, f, false);
    }

    private JsonElement saveSubComment(Call c) {
        JsonObject account = c.account();
        if ("FEEDBACK".equals(c.opt("targetType"))) {
            // the problem feedback of the settings: its type, text and contact, kept with the account
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedbackId", store.newId("FB"));
            feedback.add("accountId", account.get("accountId"));
            feedback.addProperty("commentType", c.req("commentType"));
            feedback.addProperty("content", c.req("content"));
            feedback.addProperty("contacts", c.opt("contacts"));
            feedback.addProperty("createTime", Long.toString(store.now()));
            store.list("feedbacks").add(feedback);
            return new JsonObject();
        }
        JsonObject cm = store.need("comments", "commentId", c.req("targetId"));
        JsonArray subs = cm.getAsJsonArray("subComments");
        if (subs == null) {
            subs = new JsonArray();
            cm.add("subComments", subs);
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("subCommentId", store.newId("SC"));
        sub.add("parentCommentId", cm.get("commentId"));
        sub.add("accountId", account.get("accountId"));
        sub.add("nickname", account.get("nickname"));
        sub.addProperty("content", c.req("content"));
        sub.addProperty("createTime", Long.toString(store.now()));
        subs.add(sub);
        return new JsonObject();
    }

    private JsonElement subComments(Call c) {
        JsonObject cm = store.need("comments", "commentId", c.req("targetId"));
        JsonArray subs = cm.getAsJsonArray("subComments");
        JsonObject mo = new JsonObject();
        mo.add("subComments", subs == null ? new JsonArray() : subs.deepCopy());
        return mo;
    }

    private JsonElement removeSubComment(Call c) {
        String me = c.account().get("accountId").getAsString();
        String id = c.req("subCommentId");
        for (JsonElement e : store.list("comments")) {
            JsonArray subs = e.getAsJsonObject().getAsJsonArray("subComments");
            if (subs == null) {
                continue;
            }
            for (JsonElement s : subs) {
                if (id.equals(Call.text(s.getAsJsonObject(), "subCommentId"))) {
                    if (!me.equals(Call.text(s.getAsJsonObject(), "accountId"))) {
                        throw new Backend.BizException(Backend.ERR_STATE, "只能删除自己的回复");
                    }
                    subs.remove(s);
                    return new JsonObject();
                }
            }
        }
        throw new Backend.BizException(Backend.ERR_NOT_FOUND, "回复不存在");
    }

    /** Films of the account's paid ticket orders that it has not commented on yet. */
    private JsonElement toCommentFilms(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject order : store.orders.values()) {
            String filmId = Call.text(order, "_filmId");
            if (!me.equals(Call.text(order, "_accountId")) || !"PAY_SUCCESS".equals(Call.text(order, "orderStatus")) || filmId == null || seen.contains(filmId)) {
                continue;
            }
            seen.add(filmId);
            boolean commented = false;
            for (JsonObject cm : store.where("comments", "filmId", filmId)) {
                commented |= me.equals(Call.text(cm, "accountId"));
            }
            if (!commented) {
                out.add(film(c, store.need("films", "filmId", filmId), false));
            }
        }
        return out;
    }

    static JsonArray parseArray(String json) {
        if (json == null) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw new Backend.BizException(Backend.ERR_PARAM, "参数格式错误");
        }
    }
}
