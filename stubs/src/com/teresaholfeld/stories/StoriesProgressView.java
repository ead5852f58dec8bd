// Stand-in for com.teresaholfeld:stories (StoriesProgressView), which no reachable registry serves.
// Only the members the app calls: one horizontal bar a story, each filling over the story duration;
// the listener hears onNext when a story ends (or is skipped) and the next one starts, onPrev on a
// reverse, and onComplete after the last story.
package com.teresaholfeld.stories;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int MAX = 1000;
    private static final long FRAME = 50L;

    private final List<ProgressBar> bars = new ArrayList<>();
    private long storyDuration = 2000L;
    private StoriesListener storiesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current = -1;
    private boolean complete, running, paused;
    private long startedAt, playedBefore; // playedBefore: time played before the last pause

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long played = playedBefore + SystemClock.uptimeMillis() - startedAt;
            ProgressBar bar = bars.get(current);
            if (played >= storyDuration) {
                bar.setProgress(MAX);
                running = false;
                finished();
                return;
            }
            bar.setProgress((int) (MAX * played / storyDuration));
            handler.postDelayed(this, FRAME);
        }
    };

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int storiesCount) {
        stop();
        removeAllViews();
        bars.clear();
        current = -1;
        complete = false;
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) params.leftMargin = gap;
            addView(bar, params);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    public void startStories() {
        startStories(0);
    }

    /** Starts playing at story {@code from}; the bars before it are shown full. */
    public void startStories(int from) {
        for (int i = 0; i < bars.size(); i++) bars.get(i).setProgress(i < from ? MAX : 0);
        complete = false;
        play(from);
    }

    /** Ends the current story now and moves on, as if its time had run out. */
    public void skip() {
        if (complete || current < 0) return;
        stop();
        bars.get(current).setProgress(MAX);
        finished();
    }

    /** Restarts the previous story (the current one on the first). */
    public void reverse() {
        if (complete || current < 0) return;
        stop();
        bars.get(current).setProgress(0);
        if (storiesListener != null) storiesListener.onPrev();
        if (current > 0) {
            current--;
            bars.get(current).setProgress(0);
        }
        play(current);
    }

    public void pause() {
        if (!running || paused) return;
        paused = true;
        playedBefore += SystemClock.uptimeMillis() - startedAt;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!running || !paused) return;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    public void destroy() {
        stop();
    }

    private void play(int index) {
        current = index;
        bars.get(index).setProgress(0);
        playedBefore = 0;
        startedAt = SystemClock.uptimeMillis();
        paused = false;
        running = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, FRAME);
    }

    private void finished() {
        if (current + 1 < bars.size()) {
            if (storiesListener != null) storiesListener.onNext();
            play(current + 1);
        } else {
            complete = true;
            if (storiesListener != null) storiesListener.onComplete();
        }
    }

    private void stop() {
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
    }
}
