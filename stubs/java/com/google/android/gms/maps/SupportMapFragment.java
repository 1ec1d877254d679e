/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps, not served
 * here): a support Fragment holding a map. Its view is a plain TextView on which the stand-in
 * GoogleMap writes its markers and camera. getMapAsync hands the map over on the main thread once
 * the fragment's view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map = new GoogleMap(view);
        map.render();
        deliver();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        pending.add(callback);
        deliver();
    }

    private void deliver() {
        if (map == null) {
            return;
        }
        final GoogleMap ready = map;
        for (final OnMapReadyCallback callback : pending) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(ready);
                }
            });
        }
        pending.clear();
    }
}
