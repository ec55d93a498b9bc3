/*
 * Lets the user pick a GPS position on a Google map and submit it through the injected presenter
 * for the device named by padCode. A position can come from several places: a map tap
 * (reverse-geocoded through MapClickTask), an autocomplete suggestion or prediction list (fetched
 * with the Places client), typed coordinates checked by PlacesSearchHelper, or an autocomplete
 * activity result. Every path that yields coordinates ends in setGpsLocation, which fills the
 * shared gpsInfo, and most also call setInputFields, which copies the position into the three text
 * fields. Submitting compares those fields with gpsInfo and either sends gpsInfo at once or
 * resolves the typed coordinates first. submitPending and the submit button's look track whether
 * there is something to send.
 */
package com.elbero.map.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.brivitor.map.R;
import com.elbero.map.GPSInfo;
import com.elbero.map.bean.AddressInfo;
import com.elbero.map.presenter.imp.UpdateGPSPresenterImp;
import com.elbero.map.view.UpdateGPSView;

import java.util.Arrays;
import java.util.List;

import app.core.ActionWidget;
import app.core.AddressCallback;
import app.core.AddressResolver;
import app.core.AppLogger;
import app.core.LocationSearchCallbacks;
import app.core.KeyboardUtils;
import app.core.LocationCallback;
import app.core.LocationNameCallback;
import app.core.LocationPopupHelper;
import app.core.MainThreadDispatcher;
import app.core.MapActivityBinding;
import app.core.PlacesSearchHelper;
import app.core.LocationInputListener;
import app.core.Router;
import app.core.SuggestionCallbacks;
import app.core.ToastUtil;
import app.core.WaitingDialogHelper;

/**
 * Registered under the router path shown; MapsActivity$$ARouter$$Autowired fills padCode from the
 * launching intent's extras.
 */
@Route(path = "/map_layer/map_home")
public class MapsActivity extends BaseMVPActivity<MapActivityBinding> implements OnMapReadyCallback, UpdateGPSView, LocationSearchCallbacks, AddressCallback, LocationInputListener, PlacesSearchHelper.PredictionListener {

    /**
     * Device code sent with every updateGPS call; it comes from the "padCodes" intent extra and
     * stays null when none is given.
     */
    public String padCode;

    @InjectPresenter
    public UpdateGPSPresenterImp updateGPSPresenterImp;
    /**
     * Last confirmed position, stored as strings. setGpsLocation writes it, and isSameLocation and
     * submitGpsInput read it. It is created eagerly, so it is non-null unless reassigned.
     */
    public GPSInfo gpsInfo = new GPSInfo();
    /**
     * Null until onMapReady runs; moveMarker and onPredictions check it before use.
     */
    public GoogleMap map;
    /**
     * The three inputs are bound in loadDataforMvp and are null before it runs.
     */
    public EditText nameInput;
    public EditText latInput;
    public EditText lngInput;
    /**
     * Created once in loadDataforMvp, after Places is initialised.
     */
    public PlacesClient placesClient;
    /**
     * One token reused for every autocomplete query from the name field.
     */
    public AutocompleteSessionToken sessionToken;

    public int pendingIndex = 0;
    public int currentIndex = 1;

    /**
     * Failure handler for prediction fetches. It logs the status code of an ApiException, ignores
     * any other exception and shows no toast, so one failed prediction leaves the other markers in
     * place.
     */
    public static void logPlaceError(Exception e) {

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;

            AppLogger.error("FetchPlaceError", "Place not found: " +
                    apiException.getStatusCode());
        }
    }

    /**
     * Success handler for one prediction fetch. All fetches from one onPredictions call share
     * builder b, so each coordinate found widens the same bounds and adds a secondary marker
     * titled with the prediction text.
     */
    public final void onPredictionFetched(LatLngBounds.Builder b, String title, int index, int size, FetchPlaceResponse response) {
        Place place = response.getPlace();
        LatLng latLng = place.getLatLng();

        if (latLng != null) {

            // include每个坐标到构建器
            b.include(latLng);

            map.addMarker(
                    new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_other_market))
                            .position(latLng)
                            .title(title)
            );
        }

        onPredictionDone(b, size, latLng != null);
    }

    private LatLngBounds.Builder predictionBounds;
    private int predictionsDone = 0;
    private int predictionsIncluded = 0;

    /**
     * Counts finished fetches of the current batch. Once all have finished and at least one point
     * was included, the camera fit runs after the map has finished loading.
     */
    private void onPredictionDone(LatLngBounds.Builder b, int size, boolean included) {
        if (b != predictionBounds) {
            return;
        }
        if (included) {
            predictionsIncluded++;
        }
        if (++predictionsDone == size && predictionsIncluded > 0) {
            map.setOnMapLoadedCallback(() -> moveCameraToBounds(b));
        }
    }


    /**
     * Success handler for fetchPlace. It stores the place and fills the inputs only when the place
     * has coordinates, but it always reports to the callback, possibly with a null position.
     */
    public final void onPlaceFetched(LocationCallback locationCallback, FetchPlaceResponse response) {
        Place place = response.getPlace();
        LatLng latLng = place.getLatLng();
        if (latLng != null) {
            setGpsLocation(place.getName(), latLng);
            setInputFields(place.getName(), latLng);
        }

        if (locationCallback != null) {
            locationCallback.onLocationResult(place.getName(), latLng);
        }
    }

    /**
     * Called from the map click listener. The marker and reverse-geocoding work is posted to the
     * main thread as a MapClickTask.
     */
    public final void onMapClicked(LatLng latLng) {
        MainThreadDispatcher.postToMainThread(new MapClickTask(this, latLng));
    }

    /**
     * Takes a place id and fetches its name and coordinates. It then keeps a single primary marker
     * on the map and animates to zoom 16.
     */
    public final void showPlaceByName(String placeId) {
        fetchPlace(placeId, new LocationCallback() {
            public void onLocationResult(String name, LatLng location) {
                MapsActivity.this.setGpsLocation(name, location);
                MapsActivity.this.setInputFields(name, location);
                if (location == null) {
                    return;
                }

                // Clearing first removes prediction markers and earlier picks, so only the chosen
                // place remains.
                map.clear();
                map.addMarker(
                        new MarkerOptions()
                                .position(location)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_market))
                                .title(name)
                );
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0F));
            }
        });
    }


    /**
     * Copies a resolved address into gpsInfo and the inputs. The formatted address becomes both
     * the stored location name and the name field text.
     */
    public void applyAddressInfo(AddressInfo addressInfo) {

        setGpsLocation(addressInfo.getFormattedAddress(), addressInfo.getLocation());
        setInputFields(addressInfo.getFormattedAddress(), addressInfo.getLocation());
    }

    @Override
    public void onInputFocusChanged(int field, boolean hasFocus) {

        // Only field 1 hides the panel; every other field is ignored.
        if (field == 1) {

            updatePanelVisibility(true);
        }
    }

    /**
     * true hides the location panel, its coordinate rows, the submit button and the bottom panel;
     * false shows them. Each branch acts only when locationPanel is in the opposite state, so
     * repeated calls do nothing and the other views follow locationPanel's visibility.
     */
    public final void updatePanelVisibility(boolean update) {

        if (update) {

            if (getVB().searchBinding.locationPanel.getVisibility() == View.VISIBLE) {
                getVB().searchBinding.locationPanel.setVisibility(View.GONE);

                getVB().searchBinding.latPanel.setVisibility(View.GONE);
                getVB().searchBinding.lngPanel.setVisibility(View.GONE);
                getVB().searchBinding.submitButton.setVisibility(View.GONE);
                getVB().searchBinding.bottomPanel.setVisibility(View.GONE);
            }
        } else {

            if (getVB().searchBinding.locationPanel.getVisibility() != View.VISIBLE) {
                getVB().searchBinding.locationPanel.setVisibility(View.VISIBLE);

                getVB().searchBinding.latPanel.setVisibility(View.VISIBLE);
                getVB().searchBinding.lngPanel.setVisibility(View.VISIBLE);
                getVB().searchBinding.submitButton.setVisibility(View.VISIBLE);
                getVB().searchBinding.bottomPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True while an edited position has not yet been sent; it decides whether setSubmitState(true)
     * restyles the button.
     */
    public boolean submitPending = false;

    /**
     * true marks the input as changed: the first call while not pending enables the button with
     * the normal background and sets submitPending, and later calls while pending change nothing.
     * false clears pending and disables the button with the inactive background.
     */
    public final void setSubmitState(boolean isInPut) {
        AppLogger.info("toogleSubmit", "isInPut:" + isInPut);
        if (isInPut) {
            if (!submitPending) {
                getVB().searchBinding.submitButton.setText(getString(R.string.basecomp_gps_modify));
                getVB().searchBinding.submitButton.setClickable(true);
                getVB().searchBinding.submitButton.setBackground(getDrawable(R.drawable.basecomp_submit_normal_state_bg));
            }

            if (!submitPending) {
                submitPending = true;
                getVB().searchBinding.submitButton.setBackground(getDrawable(R.drawable.basecomp_submit_normal_state_bg));
            }
        } else {
            submitPending = false;
            getVB().searchBinding.submitButton.setText(getString(R.string.basecomp_gps_modify));
            getVB().searchBinding.submitButton.setClickable(false);
            getVB().searchBinding.submitButton.setBackground(getDrawable(R.drawable.basecomp_submit_unnormal_state_bg));
        }
    }

    /**
     * Reads the three fields, using an empty string when getText is null, and stops with a toast
     * when either coordinate is empty.
     */
    public final void submitGpsInput() {
        String latStr = "";
        String lngstr = "";
        String namestr = "";
        if (latInput.getText() != null) {
            latStr = latInput.getText().toString();
        }

        if (lngInput.getText() != null) {
            lngstr = lngInput.getText().toString();
        }

        if (nameInput.getText() != null) {
            namestr = nameInput.getText().toString();
        }

        if (TextUtils.isEmpty(latStr)) {

            ToastUtil.showShortToast(getString(R.string.basecomp_gps_lat_not_mact));
            return;
        }

        if (TextUtils.isEmpty(lngstr)) {

            ToastUtil.showShortToast(getString(R.string.basecomp_gps_lng_not_mact));
            return;
        }

        // When the typed coordinates match the stored ones, gpsInfo is sent as it is, with no new
        // lookup.
        if (isSameLocation(latStr, lngstr, namestr)) {
            updateGPSPresenterImp.updateGPS(this, padCode, gpsInfo.getLocationType(), gpsInfo.getLat(), gpsInfo.getLng(), gpsInfo.getLocation());
        } else {

            // Otherwise the typed coordinates are parsed and validated. On success the marker,
            // gpsInfo and fields are updated on the main thread before gpsInfo is sent, so the
            // request carries the resolved values instead of the raw text.
            Double lat;
            Double lng;
            try {
                lat = Double.valueOf(latStr);
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast(getString(R.string.basecomp_gps_lat_not_mact));
                return;
            }
            try {
                lng = Double.valueOf(lngstr);
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast(getString(R.string.basecomp_gps_lng_not_mact));
                return;
            }
            PlacesSearchHelper.validateAndSelect(lat, lng, new AddressCallback() {
                @Override
                public void onAddressResolved(AddressInfo addressInfo) {

                    MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {
                        @Override
                        public void execute() {

                            moveMarker(addressInfo.getLocation());

                            applyAddressInfo(addressInfo);

                            updateGPSPresenterImp.updateGPS(MapsActivity.this, padCode, gpsInfo.getLocationType(), gpsInfo.getLat(), gpsInfo.getLng(), gpsInfo.getLocation());

                        }
                    });
                }

                // On failure only a toast is shown and nothing is sent.
                @Override
                public void onAddressFailed(int errorCode, String errorDescription) {

                    MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {
                        @Override
                        public void execute() {
                            toastShort(errorDescription);
                        }
                    });
                }

            }, MapsActivity.this, this);

        }
    }


    /**
     * Re-enables submit with the normal look and leaves submitPending untouched.
     */
    public final void resetSubmitButton() {

        getVB().searchBinding.submitButton.setText(getString(R.string.basecomp_gps_modify));
        getVB().searchBinding.submitButton.setClickable(true);
        getVB().searchBinding.submitButton.setBackground(getDrawable(R.drawable.basecomp_submit_normal_state_bg));
    }

    /**
     * Stores each coordinate as String.valueOf of the double, so 22.5 becomes "22.5". A null
     * latLng leaves gpsInfo unchanged. The fullText + "" concatenation stores the text "null" when
     * the name is null.
     */
    public final void setGpsLocation(String fullText, LatLng latLng) {
        if (gpsInfo != null && latLng != null) {
            gpsInfo.setLocation(fullText + "");
            gpsInfo.setLat(String.valueOf(latLng.latitude));
            gpsInfo.setLng(String.valueOf(latLng.longitude));
            AppLogger.debug("MapsActivity_log", "setGPSLocation: " + gpsInfo);
        }
    }

    /**
     * Uses the same double-to-text conversion as setGpsLocation, so fields the user has not edited
     * compare equal in isSameLocation. A null latLng leaves the fields as they are, but the submit
     * button is reset either way, e.g. after a failed fetch reports ("", null).
     */
    public final void setInputFields(String fullText, LatLng latLng) {
        if (gpsInfo != null && latLng != null) {
            nameInput.setText(fullText + "");
            latInput.setText(latLng.latitude + "");
            lngInput.setText(latLng.longitude + "");
        }
        resetSubmitButton();
    }

    @Override
    public void onRequestSent() {

    }

    /**
     * Keeps one primary marker on the map and zooms to 16. It does nothing until the map is ready
     * and Places is initialised.
     */
    public final void moveMarker(LatLng latLng) {


        if (map != null && latLng != null && Places.isInitialized()) {
            map.clear();
            map.addMarker(
                    new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_market))
                            .title("")
            );
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
        }
    }

    /**
     * Closes any waiting dialog, including one opened by onActionStarted.
     */
    @Override
    public void onActionEnded() {
        WaitingDialogHelper.dismissAll();
    }

    /**
     * Shows every autocomplete prediction on the map: it clears the map, then starts one place
     * fetch per prediction, all sharing one bounds builder. A null or empty list just leaves the
     * map cleared.
     */
    @Override
    public void onPredictions(List<AutocompletePrediction> predictions) {

        if (map != null && Places.isInitialized()) {
            map.clear();
        }

        if (predictions != null && predictions.size() > 0) {
            // 创建一个LatLngBounds构建器
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            predictionBounds = b;
            predictionsDone = 0;
            predictionsIncluded = 0;
            for (int i = 0; i < predictions.size(); i++) {

                AutocompletePrediction prediction = predictions.get(i);
                AppLogger.debug("MapsActivity_log", "onResults: " + prediction.getFullText(null));


                // The list size is passed along so the camera is fitted once every fetch of this
                // batch has finished.
                fetchPredictionPlace(prediction.getPlaceId(), prediction.getFullText(null).toString(), i, predictions.size(), b);

            }
        }


    }

    @Override
    public MapActivityBinding setViewBinding(LayoutInflater inflater) {
        return MapActivityBinding.inflate(inflater);
    }

    /**
     * Result of an address lookup started by PlacesSearchHelper. Marker and field updates are
     * posted to the main thread before they touch the map and views.
     */
    @Override
    public void onAddressResolved(AddressInfo addressInfo) {

        MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {
            @Override
            public void execute() {

                moveMarker(addressInfo.getLocation());

                applyAddressInfo(addressInfo);
            }
        });
    }

    /**
     * Shows the error and closes any waiting dialog, on the main thread.
     */
    @Override
    public void onAddressFailed(int errorCode, String errorDescription) {

        MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {
            @Override
            public void execute() {
                toastShort(errorDescription);
                WaitingDialogHelper.dismissAll();
            }
        });
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onInputChanged(int field) {
        setSubmitState(true);
    }

    @Override
    public boolean isFull() {
        return false;
    }

    public ViewGroup rootLayout;

    public ActionWidget titleBar;

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the title bar into the binding's container, which must be a LinearLayout for the
     * cast. Back finishes the activity and the right-hand text opens the record screen; both are
     * guarded by isFastClick against double taps.
     */
    @Override
    public void initView() {

        rootLayout = getVB().container;


        titleBar = new ActionWidget
                .Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, (LinearLayout) rootLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_gps_title))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_gps_record))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!isFastClick()) {
                            finish();
                        }

                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            Router.getInstance().build("/map_layer/map_record").navigation();
                        }
                    }
                })
                .build();

        // Submit starts disabled until a position is chosen or edited.
        setSubmitState(false);
    }

    /**
     * Binds the inputs first, because the Places helpers below and later callbacks use them.
     * Places is initialised only when it is not already, and the client and token are created only
     * when absent, so a repeat call reuses them.
     */
    @Override
    public void loadDataforMvp() {


        nameInput = getVB().searchBinding.nameInput;
        latInput = getVB().searchBinding.latInput;
        lngInput = getVB().searchBinding.lngInput;

        AppLogger.debug("MapsActivity_log", "inputLat: " + latInput);
        AppLogger.debug("MapsActivity_log", "inputLng: " + lngInput);

        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }

        if (Places.isInitialized() && placesClient == null) {
            placesClient = Places.createClient(this);
        }

        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance();
        }

        // Typing in the name field drives autocomplete. A selected suggestion fills the fields and
        // moves the cursor to the end of the name. A clicked suggestion also hides the keyboard,
        // shows the panel and places the primary marker.
        PlacesSearchHelper.bindSearchField(placesClient, sessionToken != null ? sessionToken : AutocompleteSessionToken.newInstance(), nameInput, getVB().searchBinding.suggestionList, new SuggestionCallbacks.Listener() {
            @Override
            public void onSuggestionSelected(AutocompletePrediction suggestion) {
                pendingIndex = currentIndex;

                fetchPlace(suggestion.getPlaceId(), new LocationCallback() {
                    @Override
                    public void onLocationResult(String locationName, LatLng latLng) {
                        setGpsLocation(locationName, latLng);
                        setInputFields(locationName, latLng);
                        if (!TextUtils.isEmpty(locationName)) {
                            nameInput.setSelection(locationName.length());
                        }
                    }
                });
            }

            @Override
            public void onSuggestionClicked(AutocompletePrediction suggestion) {
                KeyboardUtils.hideKeyboard(getCurrentFocus());
                LocationPopupHelper.refreshAdapter();
                pendingIndex = currentIndex;
                showPlaceByName(suggestion.getPlaceId());
                updatePanelVisibility(false);
            }
        }, this, this, this);
        // PlacesSearchHelper handles edits to the coordinate fields, with this activity as its
        // callbacks.
        PlacesSearchHelper.bindCoordinateFields(this, latInput, lngInput, this, this, this);

        // The map arrives later, in onMapReady; until then map stays null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        setClickListener(getVB().searchBinding.submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFastClick()) {
                    submitGpsInput();
                }
            }
        });

    }

    /**
     * Handles the autocomplete result for request code 1. Success replaces the markers and zooms
     * to 15 without updating gpsInfo or the fields; an error result only logs its status message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();

                if (latLng != null && map != null) {
                    map.clear();
                    map.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_market))
                            .title(place.getName()));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                Status status = Autocomplete.getStatusFromIntent(data);
                AppLogger.error("MAP", "Error: " + status.getStatusMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stores the map, puts a secondary marker at (0, 0) and reverse-geocodes that point only to
     * set hints. The fields stay empty, so submit stays disabled. Map taps are then routed to
     * onMapClicked.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;

        googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        AppLogger.debug("MapsActivity_log", "onMapReady: " + Thread.currentThread().getName());
        // Add a placeholder marker at (0, 0) and move the camera
        LatLng defaultLatLng = new LatLng(0, 0);

        map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_other_market)).position(defaultLatLng).title("Marker in Sydney"));
        map.moveCamera(CameraUpdateFactory.newLatLng(defaultLatLng));



        AddressResolver.getInstance().resolveAddress(this, defaultLatLng, new LocationNameCallback() {
            @Override
            public void onLocationName(String locationName) {

                // Failures while setting the hints are logged and swallowed, so the callback does
                // not throw.
                try {

                    String hint = "";
                    if (TextUtils.isEmpty(locationName)) {
                        hint = getString(R.string.basecomp_location_search_hint);
                    } else {
                        hint = locationName;
                    }
                    nameInput.setHint(hint + "");
                    latInput.setHint(defaultLatLng.latitude + "");
                    lngInput.setHint(defaultLatLng.longitude + "");


                    setSubmitState(false);

                } catch (Throwable t) {
                    AppLogger.error("MAP", "onMapReady: " + t.getMessage());
                }
            }
        });

        map.setOnMapClickListener(latLng -> onMapClicked(latLng));
    }


    /**
     * Both outcomes go through showUpdateResult, which sets the button state and shows the
     * message.
     */
    @Override
    public void updateGPSFail(int code, String msg) {
        showUpdateResult(false, msg);
    }

    @Override
    public void updateGPSSuccess(String msg) {
        // On success the message is toasted here and again in showUpdateResult.
        toastShort(msg);
        showUpdateResult(true, msg);
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    /**
     * Fetches only id, name and coordinates for one prediction. Success goes to
     * onPredictionFetched with the shared builder; failure is only logged.
     */
    public final void fetchPredictionPlace(String placeId, String title, int index, int size, LatLngBounds.Builder b) {
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)).build();
        placesClient.fetchPlace(request).addOnSuccessListener(response -> onPredictionFetched(b, title, index, size, response)).addOnFailureListener(ex -> {
            logPlaceError(ex);
            onPredictionDone(b, size, false);
        });
    }


    /**
     * Requests the same fields as fetchPredictionPlace. Without a client it shows only a toast and
     * never calls the callback.
     */
    public void fetchPlace(String placeId, LocationCallback callback) {
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)).build();
        if (placesClient != null) {
            placesClient.fetchPlace(request).addOnSuccessListener(response -> onPlaceFetched(callback, response)).addOnFailureListener(ex -> onPlaceFetchError(callback, ex));

        } else {
            ToastUtil.showShortToast("Place not found: placesClient is null");
        }
    }

    /**
     * Reports ("", null) to the callback first, so callers still run on failure. It then toasts
     * the status code for an ApiException, or the exception message otherwise.
     */
    public static void onPlaceFetchError(LocationCallback locationCallback, Exception e) {

        if (locationCallback != null) {
            locationCallback.onLocationResult("", null);
        }

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;

            AppLogger.error("FetchPlaceError", "Place not found: " +
                    apiException.getStatusCode());
            ToastUtil.showShortToast("Place not found:" + apiException.getStatusCode());
        } else {
            ToastUtil.showShortToast("Place not found:" + e.getMessage());
        }
    }


    /**
     * Returns false when any stored value is empty, e.g. before any position was chosen, which
     * forces a lookup. Otherwise it compares lat and lng as exact strings, so a typed "22.50"
     * against a stored "22.5" counts as different and triggers validation.
     */
    public final boolean isSameLocation(String latStr, String lngstr, String namestr) {

        AppLogger.debug("MapsActivity_log", "isSameLocation: " + gpsInfo);

        AppLogger.debug("MapsActivity_log", "isSameLocation: lat:" + latStr + " lng:" + lngstr + " localName:" + namestr);

        if (gpsInfo != null) {

            if (TextUtils.isEmpty(gpsInfo.getLat()) || TextUtils.isEmpty(gpsInfo.getLng()) || TextUtils.isEmpty(gpsInfo.getLocation())) {
                return false;
            }

            if (gpsInfo.getLat().equals(latStr) && gpsInfo.getLng().equals(lngstr) && namestr.equals(namestr)) {
                return true;
            }

            return false;
        }
        return false;
    }

    /**
     * Success shows the success text with the inactive background and clears submitPending, so the
     * next edit re-enables the button through setSubmitState. Failure keeps pending set and the
     * normal look so the user can retry. Neither branch changes clickability.
     */
    public final void showUpdateResult(boolean isSuccess, String message) {

        if (isSuccess) {
            getVB().searchBinding.submitButton.setText(getString(R.string.basecomp_gps_set_success));
            submitPending = false;
            getVB().searchBinding.submitButton.setBackground(getDrawable(R.drawable.basecomp_submit_unnormal_state_bg));


        } else {
            submitPending = true;

            getVB().searchBinding.submitButton.setText(getString(R.string.basecomp_gps_modify));

            getVB().searchBinding.submitButton.setBackground(getDrawable(R.drawable.basecomp_submit_normal_state_bg));
        }

        toastShort(message);
    }

    /**
     * Fits all the included prediction points into view with 100 pixels of padding.
     */
    public final void moveCameraToBounds(LatLngBounds.Builder b) {

        LatLngBounds latLngBounds = b.build();
        int padding = 100; // 设置适当的边距
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
    }

    /**
     * Shows a waiting dialog that onActionEnded, onResultAction or onAddressFailed later closes.
     */
    @Override
    public void onActionStarted() {
        WaitingDialogHelper.showWaiting(MapsActivity.this, false);
    }

    @Override
    public void onResultAction(int code, String msg) {
        WaitingDialogHelper.dismissAll();
    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg) {

    }
}
