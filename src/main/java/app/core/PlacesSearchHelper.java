/*
 * Connects the location screen's text fields to Places autocomplete searches and to manual
 * latitude/longitude entry. bindSearchField and bindCoordinateFields install editor, text and
 * focus listeners. A search action sends the query through requestPredictions, whose asynchronous
 * result goes to handlePredictions or handleSearchError. A coordinate action parses both fields
 * and passes the pair to setLocationAndNotify, which hands it to CoordinateLocator. Throughout,
 * the optional LocationSearchCallbacks gets onActionStarted when an action starts, onRequestSent
 * when work is sent off, onActionEnded when a search or validation ends without a result, and
 * onResultAction(-1, message) on a failed search. LocationInputListener gets a field code: 1 for
 * search, 2 for latitude, 3 for longitude.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.brivitor.map.R;

import java.util.List;

public abstract class PlacesSearchHelper {
    /**
     * Only forwards to requestPredictions; the query is not checked here, so callers must reject
     * an empty one first, as bindSearchField does.
     */
    public static void performSearch(PlacesClient placesClient, AutocompleteSessionToken token,
                                     String query, ViewGroup parent, SuggestionCallbacks.Listener callback, LocationSearchCallbacks
                                    callBack, PredictionListener predictionListener) {
        requestPredictions(placesClient, token, query, parent, callback, callBack, predictionListener);
    }

    public static double[] getCoordinates(EditText latitudeView, EditText longitudeView) {
        return parseCoordinates(latitudeView, longitudeView);
    }

    /**
     * Returns {latitude, longitude}, or null when either string is not a number: "12.5" with "abc"
     * shows the longitude message and yields null.
     */
    public static double[] parseCoordinates(EditText latitudeView, EditText longitudeView) {
        double[] latLng = new double[2];
        String latStr = latitudeView.getText().toString();
        String lngStr = longitudeView.getText().toString();
        int message = R.string.basecomp_gps_lat_not_mact;
        try {
            double lat = Double.valueOf(latStr);
            message = R.string.basecomp_gps_lng_not_mact;
            double lng = Double.valueOf(lngStr);
            latLng[0] = lat;
            latLng[1] = lng;
        } catch (Throwable e) {
            // unparsable input is refused with the message of its field
            ToastUtil.showShortToast(latitudeView.getContext().getString(message));
            return null;
        }
        return latLng;
    }

    public interface PredictionListener {
        void onPredictions(List<AutocompletePrediction> predictions);
    }

    /**
     * Runs on the success path of requestPredictions. A null or empty prediction list shows the
     * empty-result toast and stops before the popup and the callbacks.
     */
    public static void handlePredictions(ViewGroup parent, LocationSearchCallbacks callBack, PredictionListener predictionListener,
                                          String query, SuggestionCallbacks.Listener callback, FindAutocompletePredictionsResponse response) {
        if (response.getAutocompletePredictions() == null || response.getAutocompletePredictions().size() <= 0) {
            ToastUtil.showShortToast(parent.getContext().getString(R.string.basecomp_gps_search_empty));
            if (callBack != null) {
                callBack.onActionEnded();
            }
            return;
        }

        // onActionEnded is called on both the empty and non-empty paths, so it always marks the
        // end of a successful request.
        if (callBack != null) {
            callBack.onActionEnded();
        }
        List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
        if (predictionListener != null) {
            predictionListener.onPredictions(predictions);
        }
        // The popup gets the full list, while callback.onPrediction below receives only the first
        // prediction.
        LocationPopupHelper.showLocationPopup(parent, predictions, query, callback);
        if (callback != null) {
            AutocompletePrediction predict = (predictions != null && predictions.size() > 0)
                    ? predictions.get(0)
                    : null;

            callback.onSuggestionSelected(predict);
        }
    }

    /**
     * Runs on the failure path of requestPredictions. The exception message is shown, logged and
     * sent with result code -1.
     */
    public static void handleSearchError(LocationSearchCallbacks callBack, Exception e) {
        ToastUtil.showShortToast(e.getMessage());
        AppLogger.log("LocationSearch", "Error: " + e.getMessage());
        if (callBack != null) {
            callBack.onResultAction(-1, e.getMessage());
        }
    }

    /**
     * onRequestSent runs before the lookup starts; the coordinates are passed on without any range
     * check.
     */
    public static void setLocationAndNotify(double lat, double lng, AddressCallback listener, LocationSearchCallbacks callBack) {
        if (callBack != null) {
            callBack.onRequestSent();
        }
        CoordinateLocator.locate(lat, lng, listener, callBack);

    }

    /**
     * Latitude is checked before longitude, so input with both values out of range shows only the
     * latitude message. onActionEnded is called on each rejection.
     */
    public static void validateAndSelect(double lat, double lng, AddressCallback listener, LocationSearchCallbacks callBack, Activity context) {
        if (!LatLngValidator.isValidLatitude(lat)) {
            if (callBack != null) {
                callBack.onActionEnded();
            }
            ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lat_not_mact));
            return;
        }
        if (!LatLngValidator.isValidLongitude(lng)) {
            if (callBack != null) {
                callBack.onActionEnded();
            }
            ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lng_not_mact));
            return;
        }
        // On success the callbacks come in the order onActionStarted, then onRequestSent from
        // setLocationAndNotify.
        if (callBack != null) {
            callBack.onActionStarted();
        }
        setLocationAndNotify(lat, lng, listener, callBack);
    }

    /**
     * Both coordinate fields act only on the IME search action. Each one reads both fields, so
     * either field can submit the pair. Text changes report codes 2 and 3, and focus changes on
     * the longitude field report 3 with the new focus state.
     */
    public static void bindCoordinateFields(Context context, EditText latitudeView, EditText longitudeView, AddressCallback listener,
                                            LocationSearchCallbacks callBack, LocationInputListener inputListener) {
        latitudeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty latitude stops any editor action on this field, search or not, and
                // returns false so the IME keeps its default handling.
                if (TextUtils.isEmpty(latitudeView.getText())) {
                    ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lat_not_mact));
                    return false;
                }
                String latStr = latitudeView.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(latStr)) {
                        ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lat_not_mact));
                        return false;
                    }
                    // Parsing happens before the longitude check; text that is present but not a
                    // number stops here with its field's message.
                    double[] ll = getCoordinates(latitudeView, longitudeView);
                    if (ll == null) {
                        return false;
                    }
                    if (TextUtils.isEmpty(longitudeView.getText())) {
                        ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lng_not_mact));
                        return false;
                    }
                    // Unlike validateAndSelect, this path sends the values on without range
                    // validation and without onActionStarted.
                    setLocationAndNotify(ll[0], ll[1], listener, callBack);
                    // The keyboard is hidden only after a submit; returning true tells the IME the
                    // action was consumed.
                    KeyboardUtils.hideKeyboard(latitudeView);
                    return true;
                }
                return false;
            }
        });

        longitudeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String lngStr = longitudeView.getText().toString();
                if (TextUtils.isEmpty(latitudeView.getText())) {
                    ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lat_not_mact));
                    return false;
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(lngStr)) {
                        ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lng_not_mact));
                        return false;
                    }
                    // Both fields must be non-empty before the pair is submitted from the
                    // longitude field.
                    double[] ll = getCoordinates(latitudeView, longitudeView);
                    if (ll == null) {
                        return false;
                    }
                    if (TextUtils.isEmpty(latitudeView.getText())) {
                        ToastUtil.showShortToast(context.getString(R.string.basecomp_gps_lat_not_mact));
                        return false;
                    }
                    setLocationAndNotify(ll[0], ll[1], listener, callBack);
                    KeyboardUtils.hideKeyboard(longitudeView);
                    return true;
                }
                return false;
            }
        });
        longitudeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (inputListener != null) {
                    inputListener.onInputFocusChanged(3, hasFocus);
                }
            }
        });
        latitudeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputListener != null) {
                    // Fires on every change, including clearing the field.
                    inputListener.onInputChanged(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        longitudeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputListener != null) {
                    inputListener.onInputChanged(3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends one autocomplete request for the query under the given session token; the result comes
     * back asynchronously to handlePredictions or handleSearchError.
     */
    public static void requestPredictions(PlacesClient placesClient, AutocompleteSessionToken token, String query, ViewGroup parent,
                                           SuggestionCallbacks.Listener callback, LocationSearchCallbacks callBack, PredictionListener predictionListener) {
        // onRequestSent is called before the request is sent, so it always runs even if the request
        // later fails.
        if (callBack != null) {
            callBack.onRequestSent();
        }

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(query)
                .build();

        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> handlePredictions(parent, callBack, predictionListener, query, callback, response))
                .addOnFailureListener(e -> handleSearchError(callBack, e));
    }

    /**
     * Installs three listeners on the search field: the IME search action starts a request, every
     * text change reports code 1, and every focus change reports (1, true).
     */
    public static void bindSearchField(PlacesClient placesClient, AutocompleteSessionToken token, EditText searchEditText,
                                       ViewGroup parent, SuggestionCallbacks.Listener callback, LocationSearchCallbacks callBack,
                                       LocationInputListener inputListener, PredictionListener predictionListener) {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String query = searchEditText.getText().toString();

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query is ignored, with no toast and no callbacks.
                    if (TextUtils.isEmpty(query)) {
                        return false;
                    }

                    // onActionStarted comes before performSearch, which then calls onRequestSent.
                    if (callBack != null) {
                        callBack.onActionStarted();
                    }

                    AppLogger.log("LocationSearch", "Search query: " + query);
                    performSearch(placesClient, token, query, parent, callback, callBack, predictionListener);
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.log("LocationSearch", "onTextChanged: " + s
                        + " start: " + start + " before: " + before + " count: " + count);
                // Clearing the field refreshes the popup's adapter so stale predictions are not
                // left showing.
                if (TextUtils.isEmpty(s)) {
                    LocationPopupHelper.refreshAdapter();
                }
                if (inputListener != null) {
                    inputListener.onInputChanged(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (inputListener != null) {
                    // true is passed whether focus is gained or lost.
                    inputListener.onInputFocusChanged(1,true);
                }
            }
        });
    }
}
