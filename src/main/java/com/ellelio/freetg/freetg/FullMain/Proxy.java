/*
 * Hosts two buttons that each open a proxy link stored in Firebase. A click stores which proxy was
 * chosen in NumberConnect and starts InternetCheck, which tries a TCP connection off the main
 * thread. If that fails, the locallink string resource is opened instead. If it succeeds, Connect
 * reads the database root once, looks for the child named "Proxy" or "ProxyOther", and opens its
 * value as a URL, falling back to locallink when no such child exists. The two steps are linked
 * only through NumberConnect, which is read when the check finishes, so it holds whichever button
 * was pressed last.
 */
package com.ellelio.freetg.freetg.FullMain;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ellelio.freetg.freetg.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class Proxy extends Fragment {
    private Button connect;
    private Button connectProxyOther;
    private TextView prName;
    private TextView prDown;
    private FirebaseDatabase db;
    /**
     * Set to 1 or 2 by a click; stays 0 until the first click, and Connect only maps 1 and 2 to a
     * database key.
     */
    private int NumberConnect = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.proxy_tab1, container, false);
        connect = view.findViewById(R.id.proxy);
        connectProxyOther = view.findViewById(R.id.proxyOther);
        // Clearing the transformation stops the theme from rewriting the button text, for example
        // into all caps, so the labels appear exactly as in the layout.
        connect.setTransformationMethod(null);
        connectProxyOther.setTransformationMethod(null);
        db = FirebaseDatabase.getInstance();
        prName = view.findViewById(R.id.proxyName);
        prDown = view.findViewById(R.id.proxyDown);
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "Roboto-Light.ttf");
        prDown.setTypeface(custom_font);
        prName.setTypeface(custom_font, Typeface.BOLD);
        // setStateListAnimator exists only from API 21, so older devices skip it; null removes the
        // press and elevation animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connect.setStateListAnimator(null);
            connectProxyOther.setStateListAnimator(null);
        }
        connect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NumberConnect = 1;
                // A fresh task is needed on every click because an AsyncTask instance can be
                // executed only once.
                new InternetCheck().execute();
            }
        });


        connectProxyOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Connect 2 Proxy
                NumberConnect = 2;
                new InternetCheck().execute();
            }
        });
        return view;

    }

    // Проверка на интернет
    private class InternetCheck extends AsyncTask<Boolean, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Boolean... params) {
            try {
                Socket sock = new Socket();
                // The host and port can be overridden through the system properties
                // freetg.check.host and freetg.check.port; Integer.getInteger falls back to 53
                // when the property is absent or not a number.
                SocketAddress socketAddress = new InetSocketAddress(System.getProperty("freetg.check.host", "8.8.8.8"), Integer.getInteger("freetg.check.port", 53));

                // The connection gets 1500 ms; a timeout, a refusal or an unreachable host all
                // raise IOException and make the result false.
                sock.connect(socketAddress, 1500);
                sock.close();

                return true;
            } catch (IOException e) {

                return false;
            }
        }

        // Проверка на интернет
        @Override
        protected void onPostExecute(Boolean result) {
            // The fragment may have been detached while the check ran; getResources and
            // startActivity would throw then, so the result is dropped.
            if (!isAdded()) return;
            if (!result) {
                //Запуск активити, если нет доступа к интернету.
                String url = getResources().getString(R.string.locallink);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                // Passes the button number captured at click time through to the database lookup.
                Connect(NumberConnect);
            }
            super.onPostExecute(result);
        }

    }


    //  Быстрое подключение к прокси
    private void Connect(final int NUM) {
        // Чтение с баз даных
        db.getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            // Runs once with a snapshot of the whole root, because the listener is registered for
            // a single value event.
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The same detachment guard as in onPostExecute, since the database answer can
                // arrive after the fragment has left its activity.
                if (!isAdded()) return;
                Boolean Telegram = false;
                String ProxyTG = "";
                // Выбор какой прокси подключить по номеру
                if (NUM == 1) {
                    ProxyTG = "Proxy";
                } else if (NUM == 2) {
                    ProxyTG = "ProxyOther";
                }
                // Only direct children of the root are checked; sibling keys are unique, so at
                // most one child matches and at most one link is opened.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    String key = ds.getKey();
                    if (key.equals(ProxyTG)) {
                        Telegram = true;
                        // toString turns any stored value into its text form, which is then parsed
                        // as the URL to view.
                        String url = ds.getValue().toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }
                // Если прокси отсутствует, открыть локальную ссылку
                if(!Telegram) {
                    // Also covers a missing proxy entry.
                    String url = getResources().getString(R.string.locallink);
                    // Reached when no root child matched the chosen key, including NUM values
                    // other than 1 or 2.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
               }
            // A cancelled or denied read opens nothing and shows no message.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    }
