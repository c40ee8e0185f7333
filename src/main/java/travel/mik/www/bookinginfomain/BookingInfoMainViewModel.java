/*
 * Fetches one booking from the country service and turns the JSON reply into LiveData values for a
 * booking screen. callBookingInformation starts an AsyncTask whose background step only subscribes
 * the request into compositeDisposable. On success the callback sets myBookingData and then runs
 * seven parsers over the same JSON text, each publishing to its own LiveData.
 * parseTravelInformation first builds a map from port names to flight dates and uses it to date
 * the two air legs. An Info passed to setInfo feeds getStringInCustomFormat, which formats the
 * stay period, and onCleared disposes any pending request.
 */
package travel.mik.www.bookinginfomain;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.R;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.bookinginfomain.model.Info;
import travel.mik.www.bookinginfomain.model.ServiceData;
import travel.mik.www.bookinginfomain.model.Travel;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;

public class BookingInfoMainViewModel extends AndroidViewModel {

    /**
     * True after a successful reply and false after a failed call. It is set before any parsing
     * runs, and setValue notifies active observers at once, so an observer reacting to true can
     * see the lists still unfilled.
     */
    private MutableLiveData<Boolean> myBookingData = new MutableLiveData<>();

    /**
     * Six strings in a fixed order: title, type, order number, confirmation number, formatted
     * order date, and "city, country". Readers must index it by position.
     */
    private MutableLiveData<List<String>> mainContent = new MutableLiveData<>();
    private MutableLiveData<List<String>> guestList = new MutableLiveData<>();
    private MutableLiveData<List<String>> hotelList = new MutableLiveData<>();
    private MutableLiveData<List<String>> roomList = new MutableLiveData<>();
    private MutableLiveData<List<String>> mealList = new MutableLiveData<>();
    /**
     * Air legs come first (arrival, then departure, only when package_info is present), followed
     * by one land leg per port transfer.
     */
    private MutableLiveData<List<Travel>> travelList = new MutableLiveData<>();
    private MutableLiveData<List<ServiceData>> serviceList = new MutableLiveData<>();
    /**
     * Only written by getStringInCustomFormat.
     */
    private MutableLiveData<String> duration = new MutableLiveData<>();

    /**
     * Starts as an empty Info until setInfo replaces it; getStringInCustomFormat reads its dates
     * and night count.
     */
    private Info infoDetails = new Info();

    /**
     * Holds the subscription made by each background task. Disposing it in onCleared stops pending
     * requests from calling back into a ViewModel that is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void setInfo(Info info){
        this.infoDetails =  info;
    }

    public Info getInfo(){
        return infoDetails;
    }

    public BookingInfoMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A new task is created for each call because an AsyncTask instance can be executed only once.
     * The map must carry "stat", "order", "email" and "key".
     */
    void callBookingInformation(Map<String, String> bookingInformation){
        new GetMyBookingResult().execute(bookingInformation);
    }

    LiveData<Boolean> getBookingInformation(){
        return myBookingData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Any missing key throws JSONException, which aborts the whole list and leaves mainContent at
     * its previous value. For example, an order_date of "2020-03-05 10:30" is shown as "05 Mar,
     * 2020" under an English default locale.
     */
    private void parsePrimaryInformation(String responseBody) {
        JSONObject parentObjectPrimary;
        try {
            parentObjectPrimary = new JSONObject(responseBody);
            List<String> primaryValues = new ArrayList<>();
            primaryValues.add(parentObjectPrimary.getString("title"));
            primaryValues.add(parentObjectPrimary.getString("type"));
            primaryValues.add(parentObjectPrimary.getString("order_n"));
            primaryValues.add(parentObjectPrimary.getString("confirmation_n"));
            primaryValues.add(getDateInCustomFormat(parentObjectPrimary.getString("order_date")));
            primaryValues.add(parentObjectPrimary.getJSONObject("package_info").getString("city") + ", " + parentObjectPrimary.getJSONObject("package_info").getString("country"));

            mainContent.setValue(primaryValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one "first_name last_name" entry per tourist, in array order. An empty "tourists"
     * array publishes an empty list; a missing one throws, leaving guestList unchanged.
     */
    private void parseGuestInformation(String responseBody) {
        JSONObject parentObjectGuest;
        try {
            parentObjectGuest = new JSONObject(responseBody);
            List<String> guestListValues = new ArrayList<>();
            guestListValues.clear();
            for (int i = 0; i < parentObjectGuest.getJSONArray("tourists").length(); i++) {
                guestListValues.add(parentObjectGuest.getJSONArray("tourists").getJSONObject(i).getString("first_name") + " " + parentObjectGuest.getJSONArray("tourists").getJSONObject(i).getString("last_name"));
            }

            guestList.setValue(guestListValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A night count is added to a hotel name only when the booking has more than one room; a
     * single room shows just the capitalized name. For example, check_in 2020-03-05 and check_out
     * 2020-03-08 give "3", shown as "Sea View(3 nights)" with no space before the bracket.
     */
    private void parseHotelInformation(String responseBody) {
        JSONObject parentObjectHotel;
        try {
            parentObjectHotel = new JSONObject(responseBody);
            List<String> hotelListValues = new ArrayList<>();
            hotelListValues.clear();
            for (int i = 0; i < parentObjectHotel.getJSONArray("rooms").length(); i++) {
                if (parentObjectHotel.getJSONArray("rooms").length() > 1) {
                    String days = calculateDays(parentObjectHotel.getJSONArray("rooms").getJSONObject(i).getString("check_in"),parentObjectHotel.getJSONArray("rooms").getJSONObject(i).getString("check_out"));
                    String daysWithUnit;
                    // A count of 1, 0 or a negative value takes the singular unit.
                    if (Integer.valueOf(days) > 1) {
                        daysWithUnit = "nights";
                    } else {
                        daysWithUnit = "night";
                    }
                    hotelListValues.add(capitalize(parentObjectHotel.getJSONArray("rooms").getJSONObject(i).getString("hotel")) + "(" + days + " " + daysWithUnit + ")");
                } else {
                    hotelListValues.add(capitalize(parentObjectHotel.getJSONArray("rooms").getJSONObject(i).getString("hotel")));
                }
            }

            hotelList.setValue(hotelListValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One capitalized title per room, in array order, so this list lines up index by index with
     * the hotel list built from the same "rooms" array.
     */
    private void parseRoomInformation(String responseBody) {
        JSONObject parentObjectRoom;
        try {
            parentObjectRoom = new JSONObject(responseBody);
            List<String> roomListValues = new ArrayList<>();
            roomListValues.clear();
            for (int i = 0; i < parentObjectRoom.getJSONArray("rooms").length(); i++) {
                roomListValues.add(capitalize(parentObjectRoom.getJSONArray("rooms").getJSONObject(i).getString("title")));
            }

            roomList.setValue(roomListValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each room's meal_type name to its display text, then removes duplicates through a
     * HashSet. Two rooms on the same plan yield one entry, and the final order follows the set
     * rather than the rooms.
     */
    private void parseMealInformation(String responseBody) {
        JSONObject parentObjectMeal;
        try {
            parentObjectMeal = new JSONObject(responseBody);
            List<String> mealListValues = new ArrayList<>();
            mealListValues.clear();
            for (int i = 0; i < parentObjectMeal.getJSONArray("rooms").length(); i++) {
                mealListValues.add(getMealTypeByCode(parentObjectMeal.getJSONArray("rooms").getJSONObject(i).getJSONObject("meal_type").getString("name")));
            }
            Set<String> mealListSet = new HashSet<>();
            mealListSet.addAll(mealListValues);
            mealListValues = new ArrayList<>();
            mealListValues.addAll(mealListSet);
            mealList.setValue(mealListValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the type is capitalized; the title is kept exactly as sent.
     */
    private void parseServiceInformation(String responseBody) {
        JSONObject parentObjectService;
        try {
            parentObjectService = new JSONObject(responseBody);
            List<ServiceData> serviceListValues = new ArrayList<>();
            serviceListValues.clear();
            for (int i = 0; i < parentObjectService.getJSONArray("services").length(); i++) {
                ServiceData serviceData = new ServiceData();
                serviceData.setType(capitalize(parentObjectService.getJSONArray("services").getJSONObject(i).getString("type")));
                serviceData.setTitle(parentObjectService.getJSONArray("services").getJSONObject(i).getString("title"));
                serviceListValues.add(serviceData);
            }
            serviceList.setValue(serviceListValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes over the same text. The first pass maps each flight's port_from name to
     * its date as "dd MMM, ", and a later flight from the same port overwrites an earlier one.
     * That pass catches every exception, so a bad flight just leaves the map partly filled and the
     * second pass still runs. The second pass builds the Travel list, and any JSONException
     * escaping it skips setValue entirely.
     */
    private void parseTravelInformation(String responseBody) {
        JSONObject parentObjectTravel;
        Map<String, String> fullMap = new HashMap<>();
        try {
            try {
                parentObjectTravel = new JSONObject(responseBody);
                System.out.println("testall___4");
                if (parentObjectTravel.has("package_info") && parentObjectTravel.getJSONObject("package_info").length() > 0 && parentObjectTravel.getJSONObject("package_info").has("flights")) {
                    System.out.println("testall___1");
                    if (parentObjectTravel.getJSONObject("package_info").getJSONArray("flights").length() > 0) {
                        System.out.println("testall___2");
                        for (int i = 0; i < parentObjectTravel.getJSONObject("package_info").getJSONArray("flights").length(); i++) {
                            System.out.println("testall___3");
                            if (parentObjectTravel.getJSONObject("package_info").getJSONArray("flights").getJSONObject(i).has("port_from")) {
                                fullMap.put(parentObjectTravel.getJSONObject("package_info").getJSONArray("flights").getJSONObject(i).getJSONObject("port_from").getString("name"), getFlightDateInCustomFormat(parentObjectTravel.getJSONObject("package_info").getJSONArray("flights").getJSONObject(i).getString("date")));
                            }
                        }
                    }
                }

                String travelMap = new Gson().toJson(fullMap);

                System.out.println("fullmapstring___" + travelMap);

            } catch (Exception exception) {
                exception.printStackTrace();
                System.out.println("exception___" + exception.toString());
            }
            // Parsed again here because the first parse lives inside the inner try. Missing
            // arrival or departure ports, or a missing port_transfers array, throws from this
            // point on and leaves travelList at its previous value.
            parentObjectTravel = new JSONObject(responseBody);
            List<Travel> travelListValues = new ArrayList<>();
            travelListValues.clear();
            // Once package_info is present and non-empty, its arrival and departure objects must
            // each hold non-empty ports and ports_home arrays. Otherwise the outer catch drops the
            // whole list.
            if (parentObjectTravel.has("package_info") && parentObjectTravel.getJSONObject("package_info").length() > 0) {
                Travel travelArrivalAir = new Travel();
                travelArrivalAir.setType("air");
                travelArrivalAir.setArrival(true);
                travelArrivalAir.setGroup(null);
                // Uses only the first port of each array. For example, full_name "north field"
                // with name "NFD" becomes "North Field (NFD)".
                travelArrivalAir.setFrom(capitalize(parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getJSONArray("ports").getJSONObject(0).getString("full_name")) + " (" + parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getJSONArray("ports").getJSONObject(0).getString("name") + ")");
                travelArrivalAir.setTo(capitalize(parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("full_name")) + " (" + parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("name") + ")");
                String flightDateArrival = "";
                try {
                    if (!fullMap.isEmpty()) {
                        // The arrival leg takes its date from the ports_home port, while the
                        // departure leg below matches on its ports port. Date and time are joined
                        // directly, so "05 Mar, " plus "14:20" gives "05 Mar, 14:20". With no
                        // matching port the text is just "14:20".
                        if (fullMap.containsKey(parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("name"))) {
                            flightDateArrival = fullMap.get(parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("name"));
                        }
                    }
                    // If the time is missing or unparseable as a key, the exception is caught here
                    // and dateTime stays unset, but the leg is still added.
                    travelArrivalAir.setDateTime(flightDateArrival + getFlightTimeInCustomFormat(parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getString("time")));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    // Guarded on its own so that a missing flight number does not lose the date
                    // set above.
                    travelArrivalAir.setFlightNumber(parentObjectTravel.getJSONObject("package_info").getJSONObject("arrival").getString("flight_n"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                travelArrivalAir.setVehicleNumber("none");
                travelListValues.add(travelArrivalAir);

                Travel travelDepartureAir = new Travel();
                travelDepartureAir.setType("air");
                travelDepartureAir.setArrival(false);
                travelDepartureAir.setGroup(null);
                travelDepartureAir.setFrom(capitalize(parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getJSONArray("ports").getJSONObject(0).getString("full_name")) + " (" + parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getJSONArray("ports").getJSONObject(0).getString("name") + ")");
                travelDepartureAir.setTo(capitalize(parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getJSONArray("ports_home").getJSONObject(0).getString("full_name")) + " (" + parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getJSONArray("ports_home").getJSONObject(0).getString("name") + ")");
                String flightDateTo = "";
                try {
                    if (!fullMap.isEmpty()) {
                        if (fullMap.containsKey(parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getJSONArray("ports").getJSONObject(0).getString("name"))) {
                            flightDateTo = fullMap.get(parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getJSONArray("ports").getJSONObject(0).getString("name"));
                        }
                    }
                    travelDepartureAir.setDateTime(flightDateTo + getFlightTimeInCustomFormat(parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getString("time")));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    travelDepartureAir.setFlightNumber(parentObjectTravel.getJSONObject("package_info").getJSONObject("departure").getString("flight_n"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                travelDepartureAir.setVehicleNumber("none");
                travelListValues.add(travelDepartureAir);
            }

            // Each transfer's flags are read as strings, so Boolean.valueOf yields true only for
            // "true" in any letter case, and false for anything else. The date, flight and vehicle
            // fields are set to "none".
            for (int i = 0; i < parentObjectTravel.getJSONArray("port_transfers").length(); i++) {
                Travel travelPortTransfer = new Travel();
                travelPortTransfer.setType("land");
                travelPortTransfer.setArrival(Boolean.valueOf(parentObjectTravel.getJSONArray("port_transfers").getJSONObject(i).getString("is_arrival")));
                travelPortTransfer.setGroup(Boolean.valueOf(parentObjectTravel.getJSONArray("port_transfers").getJSONObject(i).getString("is_group")));
                travelPortTransfer.setFrom(capitalize(parentObjectTravel.getJSONArray("port_transfers").getJSONObject(i).getJSONObject("port").getString("full_name")));
                travelPortTransfer.setTo(capitalize(parentObjectTravel.getJSONArray("port_transfers").getJSONObject(i).getString("place")));
                travelPortTransfer.setDateTime("none");
                travelPortTransfer.setFlightNumber("none");
                travelPortTransfer.setVehicleNumber("none");
                travelListValues.add(travelPortTransfer);
            }
            travelList.setValue(travelListValues);
        } catch (JSONException e) {
            System.out.println("travelListprintException____" + e.toString());
            e.printStackTrace();
        }
    }

    LiveData<List<String>> getPrimaryInformation() {
        return mainContent;
    }

    LiveData<List<String>> getGuestList() {
        return guestList;
    }

    LiveData<List<String>> getHotelList() {
        return hotelList;
    }

    LiveData<List<String>> getRoomList() {
        return roomList;
    }

    LiveData<List<String>> getMealList() {
        return mealList;
    }

    LiveData<List<ServiceData>> getServiceList() {
        return serviceList;
    }

    LiveData<List<Travel>> getTravelList() {
        return travelList;
    }

    /**
     * Turns "yyyy-MM-dd HH:mm" into "dd MMM, yyyy" using the default locale's month names. On a
     * parse failure it returns a fixed fallback text instead of throwing.
     */
    private String getDateInCustomFormat(String dateTime) {

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "12 Sep";
        }

        return new SimpleDateFormat("dd MMM, yyyy").format(date);
    }

    /**
     * Parses an ISO timestamp with an offset, such as "2020-03-05T14:20:00+02:00", and keeps only
     * "05 Mar, " with a trailing comma and space so that a time can be appended. Formatting uses
     * the device's default time zone, so near midnight the shown day can differ from the day in
     * the offset.
     */
    private String getFlightDateInCustomFormat(String dateTime) {

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        Date date = null;
        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "12 Sep";
        }

        return new SimpleDateFormat("dd MMM, ").format(date);
    }

    /**
     * Drops the seconds without rounding, so "14:20:45" becomes "14:20".
     */
    private String getFlightTimeInCustomFormat(String dateTime) {

        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "12 Sep";
        }

        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Reads the yyyy-MM-dd dates from infoDetails and publishes, for example, "05 Mar - 08 Mar,
     * 2020 / 3 nights", with the year only on the end date. The night count comes from Info rather
     * than from the dates. On a parse error duration keeps its old value, and the same LiveData is
     * returned on every call.
     */
    LiveData<String> getStringInCustomFormat() {

        SimpleDateFormat sdfUSA = new SimpleDateFormat("yyyy-MM-dd");
        Date fromDate = null;
        Date toDate = null;
        try {
            fromDate = sdfUSA.parse(infoDetails.getFromDate());
            toDate = sdfUSA.parse(infoDetails.getToDate());
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM");
            SimpleDateFormat lastDate = new SimpleDateFormat("dd MMM, yyyy");
            duration.setValue(sdfDate.format(fromDate) + " - " + lastDate.format(toDate) + " / " + infoDetails.getNoOfNights() + " nights");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return duration;
    }

    /**
     * Each run of ASCII letters gets an upper-case first letter and lower-case rest; any other
     * character is copied unchanged and splits runs. For example, "NEW york-city" becomes "New
     * York-City" and "abc1def" becomes "Abc1Def".
     */
    private String capitalize(String str) {
        StringBuffer ret = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);

        while (m.find()) {
            m.appendReplacement(ret, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return (m.appendTail(ret).toString());
    }

    /**
     * Finds the code's position in the meal_code resource array and returns the meal_value entry
     * at that same position, so the two arrays must stay parallel and equally long.
     */
    private String getMealTypeByCode(String code) {
        String[] meal_code = getApplication().getResources().getStringArray(R.array.meal_code);
        int index = -1;
        for (String str : meal_code) {
            index++;
            if (str.equals(code)) {
                break;
            }
        }

        String[] meal_value = getApplication().getResources().getStringArray(R.array.meal_value);

        return meal_value[index];
    }

    /**
     * doInBackground only builds the request and subscribes it, then returns at once; the reply
     * arrives later through the callback, not through the task's own result.
     */
    protected class GetMyBookingResult extends AsyncTask<Map<String, String>, Integer, JSONObject> {

        @Override
        @SafeVarargs
        protected final JSONObject doInBackground(Map<String, String>... data) {

            Gson gson = new Gson();
            // Logs only the map's keys. The call below needs "stat" to be present, because its
            // equals check is made on the looked-up value.
            String json = gson.toJson(data[0].keySet());
            System.out.println("valueisgettinghere______" + json);

            // "stat" decides whether the key is sent as the third or the fourth request argument
            compositeDisposable.add(RxJava2ApiCallHelper.call(
                    data[0].get("stat").equals("no")
                            ? ApiHelper.getInstance(getApplication()).getService(CountryService.class).
                            getMyBookingInformation(data[0].get("order"), data[0].get("email"), data[0].get("key"), null)
                            : ApiHelper.getInstance(getApplication()).getService(CountryService.class).
                            getMyBookingInformation(data[0].get("order"), data[0].get("email"), null, data[0].get("key")),
                    new RxJava2ApiCallback<JsonObject>() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onSuccess(JsonObject jsonArraySearch) {
                            Log.d("TourSearchSort", "onSuccess() called with: jsonArraySearch = [" + jsonArraySearch + "]");
                            // Each parser re-reads the same JSON text and catches its own
                            // JSONException, so a missing section leaves just that one LiveData
                            // unchanged while the rest still update.
                            myBookingData.setValue(true);
                            parsePrimaryInformation(jsonArraySearch.toString());
                            parseTravelInformation(jsonArraySearch.toString());
                            parseGuestInformation(jsonArraySearch.toString());
                            parseHotelInformation(jsonArraySearch.toString());
                            parseRoomInformation(jsonArraySearch.toString());
                            parseMealInformation(jsonArraySearch.toString());
                            parseServiceInformation(jsonArraySearch.toString());
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            // Only the flag changes on failure; every list keeps whatever an
                            // earlier reply put there.
                            myBookingData.setValue(false);
                            Log.d("TourSearchSort", "onFailed() search called with: throwable = [" + throwable + "]");
                        }
                    }));

            return new JSONObject();
        }

        @Override
        protected void onCancelled() {
            cancel(true);
        }

        protected void onPostExecute(Long aLong) {

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }

    /**
     * True when the given view group holds at least one child view; it does not touch any booking
     * state.
     */
    public boolean hasChildren(ViewGroup group) {
        return group.getChildCount() > 0;
    }

    /**
     * Whole days between two "yyyy-MM-dd" dates, with the millisecond difference divided down and
     * rounded, so a day of 23 or 25 hours at a clock change still counts as one. Dates three days
     * apart give "3". The result is a string because callers concatenate it.
     */
    public String calculateDays(String d1, String d2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date d3 = null,d4 = null;
        try {
            d3=format.parse(d1);
            d4=format.parse(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both strings must parse. A parse failure is only printed and leaves a null Date, which
        // fails here. The result is negative when d2 is earlier than d1.
        long diff=d4.getTime()-d3.getTime();

        return String.valueOf(Math.round(diff / (24.0 * 60 * 60 * 1000)));

    }
}
