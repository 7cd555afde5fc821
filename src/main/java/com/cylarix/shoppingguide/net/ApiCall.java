/*
 * Every request goes through answer, which subscribes on the io scheduler, observes on the main
 * thread and turns any thrown error into a null answer. The caller's callback therefore sees
 * success and failure on one path. run builds on answer: it shows the loading view first, then
 * checks the status. Status 0 hides loading and passes the data on; anything else, including null,
 * goes to fail, which shows the error layout and wires its reload button.
 */
package com.cylarix.shoppingguide.net;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cylarix.shoppingguide.util.common.LogUtil;
import com.dataoke.shoppingguide.app1180556.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands its data to the page on the main thread. While it runs the
 * loading layout shows (when given); a failure or an error status shows the error layout, whose reload button
 * runs retry; either way the refresh indicator (when given) ends.
 */
public class ApiCall {

    /**
     * errorLayout must never be null, because it is hidden at once; loading, refresh and retry are
     * only used when present or on failure.
     */
    public static <T> void run(Observable<ApiResponse<T>> request, final View loading, final View errorLayout,
                               final SwipeToLoadLayout refresh, final Runnable retry, final Action1<T> onData) {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        // Hides the error from an earlier failure so that a retry starts from a clean screen.
        errorLayout.setVisibility(View.GONE);
        answer(request, new Action1<ApiResponse<T>>() {
            @Override
            public void call(ApiResponse<T> response) {
                // A null answer only comes from answer's error path, when the request itself
                // failed.
                if (response != null && response.getStatus() == 0) {
                    // Loading ends before onData runs, so the data handler can start another run
                    // whose loading view then stays shown.
                    end(loading, refresh);
                    onData.call(response.getData());
                } else {
                    // Example: {"status": 1, "msg": "x"} hides loading, logs "x" and shows the
                    // error layout.
                    fail(response == null ? "no answer" : response.getMsg(), loading, errorLayout, refresh, retry);
                }
            }
        });
    }

    /**
     * Runs a request off the main thread and hands its answer to onAnswer on the main thread: null when the
     * request failed. Unsubscribing from the returned subscription drops the answer.
     */
    public static <T> Subscription answer(Observable<ApiResponse<T>> request,
                                          final Action1<ApiResponse<T>> onAnswer) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged and then turned into a null answer, so callers
                        // handle both kinds of failure in one place.
                        LogUtil.e("ApiCall-error-->" + throwable);
                        onAnswer.call(null);
                    }
                });
    }

    private static void fail(String why, View loading, View errorLayout, SwipeToLoadLayout refresh,
                             final Runnable retry) {
        LogUtil.e("ApiCall-status-->" + why);
        end(loading, refresh);
        errorLayout.setVisibility(View.VISIBLE);
        // The listener is set again on every failure and replaces the earlier one, so reload
        // always runs the latest retry; retry must be non-null.
        errorLayout.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry.run();
            }
        });
    }

    private static void end(View loading, SwipeToLoadLayout refresh) {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }
}
