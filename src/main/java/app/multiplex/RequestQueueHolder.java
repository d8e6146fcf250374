/*
 * Bundles many unrelated helpers into one class that holds two untyped slots, primary and
 * secondary, and an int kind set by the constructor. Each constructor stores objects of particular
 * types in the slots, and each method casts the slots back to the types it needs, so a method
 * works only on an instance built by the matching constructor. The helpers include a shared Volley
 * request queue, media-source event forwarding that remaps window indexes and period ids before
 * posting runnables to a handler, an MPEG-PS timestamp search, parsing of a transport-stream
 * program table, a pointer hit tree and a per-thread value store. Only clearState and toString
 * branch on kind; every other method relies on the caller having used the right constructor.
 */
package app.multiplex;

import base.EventRunnable;

import core.RootCoordinates;
import core.UrlBuilder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.google.android.exoplayer2.C;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import cardview.CardView;
import androidx.viewpager.widget.ViewPager;

import assertions.Checks;

import autofill.AutofillIdHolder;
import autofill.AutofillIds;

import bytes.ByteUtil;

import layout.LayoutCoordinates;
import layout.ModifierLocalNode;
import layout.NodeList;

import collections.ListenerList;

import compat.ResultCallback;

import counters.TaskCounters;

import disposables.ProviderHandle;

import edit.EditTextHelper;
import edit.InputHelper;

import player.DispatchRunnable;
import player.ErrorRunnable;
import player.Format;
import player.FormatBuilder;
import player.LoadDataRunnable;
import player.MediaSourceHolder;
import player.MediaSourceList;
import player.PlayerListener;
import player.StartRunnable;

import vectors.NodeArray;

import fragment.FailureRunnable;
import fragment.Fragment;
import fragment.FragmentManager;

import util.Handler2;
import util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import util.TimestampAdjuster;

import tasks.TaskRunnable;

import g5.EventListener;
import g5.LoadEventInfo;
import g5.MediaLoadData;
import g5.MediaPeriodId;

import helpers.TextHelper;

import insets.Bounds;

import observers.Observer;

import providers.Provider;

import res.Styleable;

import results.LoadResult;
import results.ResultRunnable;

import runnables.StateRunnable;

import threads.ThreadLocalArray;
import threads.ThreadLocalArrays;

import extractor.BitReader;
import extractor.ExtractorInput;
import extractor.SampleOutput;
import extractor.SampleReader;
import extractor.SearchResult;
import extractor.TrackOutput;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;


import kotlin.jvm.internal.Intrinsics;


import messages.MessageRecord;

import modifiers.ModifierNode;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ts.Extractor;
import ts.SectionPayloadHolder;
import ts.SectionReader;
import ts.TimestampReader;
import ts.TrackIdGenerator;
import ts.TsExtractorState;

import pointer.Pointer;
import pointer.PointerEvent;
import pointer.PointerEventBatch;
import pointer.PointerNodeParent;

public final class RequestQueueHolder implements OnApplyWindowInsetsListener, EventListener, Observer, SampleReader, Extractor {
    /**
     * Shared instance created by getInstance with mode 0; stays null until the first getInstance
     * call.
     */
    public static RequestQueueHolder instance;
    /**
     * Set by the Context constructor for every mode except 18 and read by getRequestQueue, so a
     * later such construction replaces the context that any later queue is built from.
     */
    public static Context appContext;
    /**
     * First slot; its type depends on the constructor, for example a RequestQueue, a
     * MediaSourceList, a Rect or an AtomicReference.
     */
    public Object primary;
    public Object secondary;
    /**
     * Constructor tag; clearState treats 7 specially and toString treats 13 specially, and the
     * other methods never read it.
     */
    public int kind;

    /**
     * Kind 6 instance used by addNode: primary holds nodes added with forceAdd, and secondary
     * holds the others.
     */
    public RequestQueueHolder() {
        this.kind = 6;
        this.primary = new ListenerList();
        this.secondary = new ListenerList();
    }

    /**
     * One shared instance of mode 0, which builds the request queue.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        // The method is synchronized, so two threads can't both see null and build two instances;
        // the mode 0 constructor builds the Volley queue at once.
        if (instance == null) {
            instance = new RequestQueueHolder(context, 0);
        }
        return instance;
    }

    /** Same as {@link #getInstance(Context)}. */
    public static RequestQueueHolder get(Context context) {
        return getInstance(context);
    }

    /** The shared Volley queue of the mode 0 instance. */
    public static RequestQueue getQueue(Context context) {
        return getInstance(context).getRequestQueue();
    }

    /** Same as {@link #getRequestQueue()}; the queue starts when it is built. */
    public final RequestQueue start() {
        return this.getRequestQueue();
    }

    /** Same as {@link #getRequestQueue()}. */
    public final RequestQueue init() {
        return this.getRequestQueue();
    }

    /** Same as {@link #enqueueRequest(Request)}. */
    public final void add(Request request) {
        this.enqueueRequest(request);
    }

    /** Same as {@link #enqueueRequest(Request)}. */
    public final void addToRequestQueue(Request request) {
        this.enqueueRequest(request);
    }

    /**
     * Needs the FragmentManager constructor (kind 15): secondary is the manager and primary the
     * CopyOnWriteArrayList of callbacks. The parent fragment's manager is told first and always
     * receives true, whatever flag was passed, so the call climbs the fragment tree one level per
     * manager until a manager has no parent.
     */
    public final void propagateFlagA(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagA(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagB on the parent's dispatcher;
     * it also reads the host context first, which throws if the manager has no host.
     */
    public final void propagateFlagB(boolean flag) {
        Context context = ((FragmentManager)this.secondary).host.context;
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagB(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagC on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagC(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagC(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagD on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagD(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagD(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagE on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagE(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagE(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagF on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagF(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagF(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Needs the kind 21 constructor. The ids are remapped by toWindowPair, and events for periods
     * unknown to the list are dropped. The runnable is posted to the holder's handler, so
     * listeners run on that handler's thread; code 2 picks the callback, and the sibling events
     * use 0, 1 and 3.
     */
    @Override
    public final void onEventStart(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new StartRunnable(this, pair, 2));
        }
    }

    /**
     * Posts a DispatchRunnable with code 0; onEventRetryStart and onEventRetry post the same
     * runnable type with codes 1 and 2, which is the only thing that tells the three apart.
     */
    @Override
    public final void onEventDetailed(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new DispatchRunnable(this, pair, loadEventInfo, mediaLoadData, 0));
        }
    }

    @Override
    public final void onEventEnd(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new StartRunnable(this, pair, 3));
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagJ on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagJ(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagJ(true);
        }
        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Posts a StartRunnable with code 1 after the same remapping and dropping as onEventStart.
     */
    @Override
    public final void onEventStarted(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new StartRunnable(this, pair, 1));
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagL on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagL(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagL(true);
        }
        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagM on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagM(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagM(true);
        }
        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    @Override
    public final void onDetached() {
    }

    /**
     * Needs the mode 29 constructor: primary is a 512-byte ByteArrayOutputStream and secondary a
     * DataOutputStream over it. The layout is schemeId bytes, a 0 byte, the value bytes (nothing
     * when value is null), a 0 byte, durationMs and id as 8-byte big-endian longs, then data raw.
     * For example, schemeId "ab", a null value and 3 data bytes give 2+1+0+1+8+8+3 = 23 bytes.
     * writeBytes keeps only the low byte of each char.
     */
    public final byte[] encodeRequest(MessageRecord request) {
        ((ByteArrayOutputStream)this.primary).reset();
        try {
            DataOutputStream outputStream = (DataOutputStream)this.secondary;
            outputStream.writeBytes(request.schemeId);
            outputStream.writeByte(0);
            String url = request.value;
            if(url == null) {
                url = "";
            }
            DataOutputStream valueStream = (DataOutputStream)this.secondary;
            valueStream.writeBytes(url);
            valueStream.writeByte(0);
            ((DataOutputStream)this.secondary).writeLong(request.durationMs);
            ((DataOutputStream)this.secondary).writeLong(request.id);
            ((DataOutputStream)this.secondary).write(request.data);
            ((DataOutputStream)this.secondary).flush();
            // toByteArray returns a snapshot, so the next call's reset doesn't change an array
            // that was already returned.
            return ((ByteArrayOutputStream)this.primary).toByteArray();
        }
        catch(IOException e) {
            // The stream writes only to memory, but DataOutputStream declares IOException, so the
            // exception is wrapped to keep the method signature unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs the mode 18 Context constructor, which stores the context in secondary and leaves
     * primary null. The File is built on the first call and the same object is returned
     * afterwards; constructing a File doesn't create the directory on disk.
     */
    public final File getCacheDirectory() {
        if(((File)this.primary) == null) {
            this.primary = new File(((Context)this.secondary).getCacheDir(), "volley");
        }
        return (File)this.primary;
    }

    /**
     * Works with the int constructor for modes other than 8, 10 and 29. It reads the current array
     * without locking: setThreadLocalValue either swaps in a whole array or writes one slot, so a
     * reader sees an array that is consistent for its own thread. It returns null when the calling
     * thread has never stored a value.
     */
    public final Object getThreadLocalValue() {
        ThreadLocalArray array = (ThreadLocalArray)((AtomicReference)this.primary).get();
        int index = array.indexOf(Thread.currentThread().getId());
        return index < 0 ? null : array.values[index];
    }

    // Maps a child period id to the playlist's window index and period id; null when no period matches.
    public final Pair toWindowPair(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId childPeriodId = null;
        // A null period id skips the lookup and is passed on as null, so the event is still
        // forwarded with only the window index shifted.
        if(mediaPeriodId != null) {
            MediaSourceList mediaSourceList = (MediaSourceList)this.primary;
            for(int i = 0; i < mediaSourceList.periodIds.size(); ++i) {
                // Matches only by sequenceNumber, and the first matching entry wins.
                if(((MediaPeriodId)mediaSourceList.periodIds.get(i)).sequenceNumber == mediaPeriodId.sequenceNumber) {
                    // The period uid is wrapped as a pair of the list's uid and the child's uid,
                    // which keeps periods from different child sources distinct.
                    childPeriodId = mediaPeriodId.withPeriodUid(
                            Pair.create(mediaSourceList.uid, mediaPeriodId.periodUid));
                    break;
                }
            }
            // A non-null id with no matching period returns null, and every event method then
            // drops the event.
            if(childPeriodId == null) {
                return null;
            }
        }

        // Child window indexes are offset by the list's first index; for example, windowIndex 2
        // with firstWindowIndex 5 gives 7.
        return Pair.create(windowIndex + ((MediaSourceList)this.primary).firstWindowIndex, childPeriodId);
    }

    /**
     * Needs the EditText constructor (kind 1). A NumberKeyListener is returned unchanged, and any
     * other listener, null included, is passed to the helper to wrap.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener instanceof NumberKeyListener ?
                keyListener : (
                ((InputHelper)((EditTextHelper)this.secondary).helper).getKeyListener(keyListener));
    }

    /**
     * Built lazily from the application context held in the static appContext, so a Context
     * constructor other than mode 18 must have run first or this throws. The primary slot must be
     * null or a RequestQueue; any other content makes the cast fail.
     */
    public final RequestQueue getRequestQueue() {
        if(((RequestQueue)this.primary) == null) {
            this.primary = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return (RequestQueue)this.primary;
    }

    /**
     * Needs the EditText constructor. It reads entry 14 of Styleable.textViewAttrs and treats a
     * missing entry as true, then passes the result to the input helper.
     */
    public final void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = ((EditText)this.primary).getContext().obtainStyledAttributes(
                attributeSet, Styleable.textViewAttrs, defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : true;
        }
        finally {
            // Recycling in finally returns the TypedArray even when reading the value throws.
            typedArray.recycle();
        }
        ((InputHelper)((EditTextHelper)this.secondary).helper).setEnabled(enabled);
    }

    /**
     * On API 29 and above, builds a child id from the session in primary and the autofill id of
     * the view in secondary; below 29 it always returns null.
     */
    public final AutofillId createAutofillId(long id) {
        if(Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = (ContentCaptureSession)this.primary;
            AutofillIdHolder holder = AutofillIds.autofillIdOf(((View)this.secondary));
            // Throws NullPointerException when the view has no autofill id holder, instead of
            // passing null on to newAutofillId.
            Objects.requireNonNull(holder);
            return AutofillIds.newAutofillId(session, (AutofillId) holder.value, id);
        }
        return null;
    }

    /**
     * A null connection yields null at once; otherwise the helper wraps the connection using the
     * editor info.
     */
    public final InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                         EditorInfo editorInfo) {
        EditTextHelper editTextHelper = (EditTextHelper)this.secondary;
        if(inputConnection == null) {
            // The getClass call throws if the helper slot is null, even on the early-return path.
            editTextHelper.getClass();
            return null;
        }
        return ((InputHelper)editTextHelper.helper).onCreateInputConnection(inputConnection, editorInfo);
    }

    /**
     * Result code 0 posts the value to the callback in primary through a ResultRunnable; any other
     * code posts just the code through an EventRunnable, so the value is dropped. Both runnables
     * go to the Handler in secondary and run on its thread.
     */
    public final void postResult(LoadResult result) {
        int code = result.resultCode;
        if(code == 0) {
            ResultCallback callback = (ResultCallback)this.primary;
            ((Handler)this.secondary).post(new ResultRunnable(this, callback, result.value, 0));
            return;
        }
        ResultCallback callback = (ResultCallback)this.primary;
        ((Handler)this.secondary).post(new EventRunnable(this, callback, code, 4));
    }

    /**
     * Writers lock on the plain Object stored in secondary, so two threads can't both add a new
     * entry from the same old array and lose one of them. A thread with no entry gets one added by
     * publishing the array that with() returns; a thread that already has an entry is overwritten
     * in place.
     */
    public final void setThreadLocalValue(Object value) {
        long threadId = Thread.currentThread().getId();
        synchronized(this.secondary) {
            ThreadLocalArray array = (ThreadLocalArray)((AtomicReference)this.primary).get();
            int index = array.indexOf(threadId);
            if(index < 0) {
                ((AtomicReference)this.primary).set(array.with(threadId, value));
                return;
            }
            array.values[index] = value;
        }
    }

    @Override
    public final void onTracksChanged(TimestampAdjuster timestampAdjuster, TrackOutput trackOutput, TrackIdGenerator idGenerator) {
    }


    /**
     * Needs the CardView constructor (kind 3). shadowBounds is set before applyPadding runs, so it
     * holds the new values by the time the padding is applied.
     */
    public final void setCardPadding(int left, int top, int right, int bottom) {
        ((CardView)this.secondary).shadowBounds.set(left, top, right, bottom);
        // Each side passed on is the given value plus the matching side of contentPadding. For
        // example, left 8 with contentPadding.left 4 gives 12; shadowBounds keeps the given values.
        CardView.applyPadding(((CardView)this.secondary),
                left + ((CardView)this.secondary).contentPadding.left,
                top + ((CardView)this.secondary).contentPadding.top,
                right + ((CardView)this.secondary).contentPadding.right,
                bottom + ((CardView)this.secondary).contentPadding.bottom);
    }

    /**
     * Posts a DispatchRunnable with code 1 for periods that toWindowPair can map.
     */
    @Override
    public final void onEventRetryStart(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                                        MediaLoadData mediaLoadData) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(
                    new DispatchRunnable(this, pair, loadEventInfo, mediaLoadData, 1));
        }
    }

    /**
     * Needs the kind 28 constructor. It reads an MPEG-TS program association section: the table id
     * must be 0 and the section syntax bit 0x80 must be set, otherwise the section is ignored.
     * After the six remaining header bytes, each 4-byte entry holds a 16-bit program number, 3
     * reserved bits and a 13-bit PID; for example, 12 bytes left gives 3 entries.
     */
    @Override
    public final void parseTransportStream(ParsableByteArray data) {
        if(data.readUnsignedByte() != 0) {
            return;
        }
        if((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }

        data.skipBytes(6);
        int count = data.bytesLeft() / 4;
        for(int i = 0; i < count; ++i) {
            BitReader bitReader = (BitReader)this.primary;
            // The 4-byte BitReader buffer is refilled and rewound for each entry, so readers never
            // carry over bits between entries.
            data.readBytes(bitReader.data, 0, 4);
            bitReader.setPosition(0);
            int programNumber = bitReader.readBits(16);
            bitReader.skipBits(3);
            // Program number 0 carries a network PID, which is skipped so that no reader is
            // created for it.
            if (programNumber == 0) {
                bitReader.skipBits(13);
            }
            else {
                int pid = bitReader.readBits(13);
                // A PID that already has a reader is not registered again, so duplicates don't
                // raise remainingPmts twice.
                if (((TsExtractorState)this.secondary).readers.get(pid) == null) {
                    TsExtractorState state = (TsExtractorState) this.secondary;
                    SectionPayloadHolder holder = new SectionPayloadHolder(new SectionReader(state, pid));
                    state.readers.put(pid, holder);
                    ((TsExtractorState) this.secondary).remainingPmts++;
                }
            }
        }

        TsExtractorState state = (TsExtractorState) this.secondary;
        // In mode 2 the reader for PID 0 is kept so later tables are still read; in any other mode
        // it is removed after the first table.
        if(state.mode == 2) {
            return;
        }

        state.readers.remove(0);
    }

    /**
     * Needs a ParsableByteArray in secondary; it rewraps it around the shared empty array with
     * length 0, and the getClass call throws first if the slot is null.
     */
    @Override
    public final void writeDefaultBytes() {
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        ((ParsableByteArray)this.secondary).getClass();
        ((ParsableByteArray)this.secondary).wrap(emptyBytes.length, emptyBytes);
    }

    /**
     * Needs the ViewPager constructor (kind 16), with a Rect reused in primary. The pager applies
     * the insets first; if that consumes them, they are returned unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat appliedInsets = ViewCompat.onApplyWindowInsets(view, insets);
        if(appliedInsets.isConsumed()) {
            return appliedInsets;
        }
        Rect rect = (Rect)this.primary;
        rect.left = appliedInsets.getSystemWindowInsetLeft();
        rect.top = appliedInsets.getSystemWindowInsetTop();
        rect.right = appliedInsets.getSystemWindowInsetRight();
        rect.bottom = appliedInsets.getSystemWindowInsetBottom();
        // Each child is given the full applied insets, not what earlier siblings left, and each
        // side keeps the smallest value any child returns. For example, a top of 48 with children
        // returning 48 and 0 gives a top of 0.
        for(int i = 0; i < ((ViewPager)this.secondary).getChildCount(); ++i) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(((ViewPager)this.secondary).getChildAt(i),
                    appliedInsets);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // Only the system window insets are replaced, with the per-side minimums computed above.
        return appliedInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Posts a StartRunnable with code 0 for periods that toWindowPair can map.
     */
    @Override
    public final void onEventInitial(int windowIndex, MediaPeriodId mediaPeriodId) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new StartRunnable(this, pair, 0));
        }
    }

    /**
     * Needs the kind 26 constructor: primary is the TimestampAdjuster and secondary the scratch
     * buffer. It peeks up to 20000 bytes from the current position without consuming input and
     * scans for packs whose header starts with the 4-byte value 442, comparing each adjusted
     * timestamp with targetTimestamp.
     */
    @Override
    public final SearchResult readMpegPsChunk(ExtractorInput extractorInput, long targetTimestamp) throws IOException {
        long startPosition = extractorInput.getPosition();
        int size = (int)Math.min(20000L, extractorInput.getLength() - startPosition);
        ((ParsableByteArray)this.secondary).resize(size);
        extractorInput.peekFully(((ParsableByteArray)this.secondary).data, 0, size);
        ParsableByteArray buffer = (ParsableByteArray)this.secondary;
        int lastPackEnd = -1;
        long lastTimestamp = C.TIME_UNSET;
        int lastPackStart = -1;
        while(buffer.bytesLeft() >= 4) {
            byte[] bufferData = buffer.data;
            // No pack header starts here, so the scan moves on one byte at a time until one is
            // found or fewer than 4 bytes remain.
            if(ByteUtil.peekInt(buffer.position, bufferData) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long timestamp = TimestampReader.readScrTimestamp(buffer);
            // C.TIME_UNSET is the no-timestamp sentinel, both from the reader and in
            // lastTimestamp.
            if(timestamp != C.TIME_UNSET) {
                long adjustedTimestamp = ((TimestampAdjuster) this.primary).adjust(timestamp);
                // The first timestamp past the target returns type -1 with that timestamp when no
                // earlier one was seen. Otherwise it returns type 0 at the buffer position
                // recorded with the previous accepted timestamp.
                if(adjustedTimestamp > targetTimestamp) {
                    return lastTimestamp == C.TIME_UNSET ?
                            new SearchResult(-1, adjustedTimestamp, startPosition) :
                            new SearchResult(0, C.TIME_UNSET, startPosition + lastPackStart);
                }
                // Within 100000 of the target is close enough. For a target of 1,000,000, an
                // adjusted value of 950,000 gives 1,050,000, which is past the target, so the
                // current position is returned; 800,000 gives 900,000, which is not, so the pack
                // is recorded and the scan continues.
                if(adjustedTimestamp + 100000L > targetTimestamp) {
                    long position = startPosition + buffer.position;
                    return new SearchResult(0, C.TIME_UNSET, position);
                }
                // Remembers this pack as the fallback answer if the next timestamp overshoots the
                // target.
                lastPackStart = buffer.position;
                lastTimestamp = adjustedTimestamp;
            }
            int limit = buffer.limit;
            // Skip the rest of the current pack; on truncated data jump to the limit instead.
            packEnd: {
                limitReset: {
                    // Skips 9 header bytes, then as many stuffing bytes as the low 3 bits of the
                    // next byte give. Too few bytes at any step falls through to jumping to the
                    // limit.
                    if(buffer.bytesLeft() >= 10) {
                        buffer.skipBytes(9);
                        int stuffingLength = buffer.readUnsignedByte() & 7;
                        if(buffer.bytesLeft() >= stuffingLength) {
                            buffer.skipBytes(stuffingLength);
                            if(buffer.bytesLeft() >= 4) {
                                byte[] bufferData2 = buffer.data;
                                // A following 4-byte value of 443 is skipped together with the
                                // length given by its 2-byte length field; a length longer than
                                // the data left jumps to the limit.
                                if(ByteUtil.peekInt(buffer.position, bufferData2) == 443) {
                                    buffer.skipBytes(4);
                                    int headerLength = buffer.readUnsignedShort();
                                    if (buffer.bytesLeft() < headerLength) {
                                        break limitReset;
                                    }
                                    buffer.skipBytes(headerLength);
                                }

                                while(true) {
                                    if(buffer.bytesLeft() < 4) {
                                        break packEnd;
                                    }
                                    byte[] bufferData3 = buffer.data;
                                    int startCode = ByteUtil.peekInt(buffer.position, bufferData3);
                                    // Stops at the next pack (442), at 441, or at any 4 bytes
                                    // whose first three are not 0, 0, 1. The position is then left
                                    // at that point, which becomes the pack end.
                                    if(startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                        break packEnd;
                                    }
                                    buffer.skipBytes(4);
                                    if (buffer.bytesLeft() < 2) {
                                        break;
                                    }
                                    int packetLength = buffer.readUnsignedShort();
                                    // The jump is clamped to the limit, so a packet length past
                                    // the peeked data ends the scan instead of going beyond the
                                    // buffer.
                                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                                }
                            }
                        }
                    }
                }
                buffer.setPosition(limit);
            }
            // Records where this pack ended; it is used for the type -2 result when every
            // timestamp stays below the target.
            lastPackEnd = buffer.position;
        }
        // When all timestamps are below the target, this returns the last one with the end of the
        // last pack; when no timestamp was read at all, it returns NOT_FOUND.
        return lastTimestamp != C.TIME_UNSET ?
                new SearchResult(-2, lastTimestamp, startPosition + lastPackEnd) : SearchResult.NOT_FOUND;
    }

    /**
     * Needs the default constructor. forceAdd always adds to primary, even when the node is
     * already there; otherwise the node goes to secondary only when primary lacks it, and
     * secondary itself isn't checked for duplicates.
     */
    public final void addNode(ModifierLocalNode node, boolean forceAdd) {
        Intrinsics.checkNotNull(node, "node");
        if(forceAdd) {
            ((ListenerList)this.primary).add(node);
            return;
        }
        if(!((ListenerList)this.primary).contains(node)) {
            ((ListenerList)this.secondary).add(node);
        }
    }

    /**
     * Passes the state value through unchanged in a StateRunnable with code 2.
     */
    @Override
    public final void onEventWithCount(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new StateRunnable(this, pair, state, 2));
        }
    }

    /**
     * Posts a LoadDataRunnable with code 0; onEventCompleted posts the same runnable type with
     * code 1.
     */
    @Override
    public final void onEventLoaded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new LoadDataRunnable(this, pair, mediaLoadData, 0));
        }
    }

    @Override
    public final void onEventCompleted(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(new LoadDataRunnable(this, pair, mediaLoadData, 1));
        }
    }

    /**
     * Needs the LayoutCoordinates constructor (kind 5). It walks the node list as a path from the
     * root, reusing existing children while each node matches and adding the pointer id to every
     * reused level. After the first level with no match, matching stays 0, so every later node
     * becomes a new child holding just this pointer id. For example, a path A, B, C over an
     * existing tree A to B reuses A and B and creates C under B.
     */
    public final void hitTestPointerInput(long pointerId, NodeList pointerInputNodes) {
        Intrinsics.checkNotNull(pointerInputNodes, "pointerInputNodes");
        PointerNodeParent parent = (PointerNodeParent)this.secondary;
        int matching = 1;
        for(int i = 0; i < pointerInputNodes.count; ++i) {
            ModifierNode node = (ModifierNode)pointerInputNodes.get(i);
            if(matching != 0) {
                NodeArray children = parent.children;
                int size = children.size;
                Pointer child = null;
                // An empty child array skips the search, leaving child null and starting new nodes
                // at this level.
                if(size > 0) {
                    Object[] items = children.items;
                    int index = 0;
                    while(true) {
                        child = (Pointer)items[index];
                        // Children are compared by the node they wrap, and the first equal one is
                        // used.
                        if(Intrinsics.areEqual(child.node, node)) {
                            break;
                        }
                        if(++index >= size) {
                            child = null;
                            break;
                        }
                    }
                }
                if(child != null) {
                    child.matched = true;
                    PointerEvent pointerEvent = new PointerEvent(pointerId);
                    NodeArray pointerIds = child.pointerIds;
                    // The pointer id is added only when it is missing, so repeating the same hit
                    // test doesn't duplicate it; this depends on how PointerEvent defines
                    // equality.
                    if(!pointerIds.contains(pointerEvent)) {
                        pointerIds.add(new PointerEvent(pointerId));
                    }
                    parent = child;
                }
                else {
                    matching = 0;
                }
            }
            if(matching == 0) {
                Pointer newChild = new Pointer(node);
                PointerEvent newEvent = new PointerEvent(pointerId);
                newChild.pointerIds.add(newEvent);
                parent.children.add(newChild);
                parent = newChild;
            }
        }
    }

    /**
     * Volley's queue tracks the request in currentRequests before it gets a sequence number or
     * reaches a queue; cacheable requests go to the cache queue, the rest to the network queue.
     */
    public final void enqueueRequest(Request request) {
        // Builds the queue on first use if no queue exists yet, which needs appContext to be set.
        RequestQueue requestQueue = this.getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Kind 7 clears the node array and disposes the provider but keeps both references. Every
     * other kind drops both slots, so later methods that cast and dereference them throw, except
     * getRequestQueue and getCacheDirectory, which build new objects.
     */
    public final void clearState() {
        switch(this.kind) {
            case 7: {
                ((NodeArray)this.primary).clear();
                ((Provider)this.secondary).dispose();
                return;
            }
            default: {
                this.primary = null;
                this.secondary = null;
                return;
            }
        }
    }

    /**
     * Needs the mode 8 constructor. poll doesn't block, so the loop removes every reference
     * already enqueued from the array and returns once the queue is empty.
     */
    public final void drainReferenceQueue() {
        Reference reference;
        do {
            reference = ((ReferenceQueue)this.secondary).poll();
            if(reference != null) {
                ((NodeArray)this.primary).remove(reference);
            }
        }
        while(reference != null);
    }

    /**
     * Needs the List constructor (kind 27). For each format it takes a new track id, opens a text
     * track, and checks that the MIME type is CEA-608 or CEA-708. It then gives the track a copy
     * of the format's id, language, selection flags, accessibility channel and initialization
     * data, and stores the output at the same index.
     */
    public final void initCaptionTracks(TrackOutput trackOutput, TrackIdGenerator idGenerator) {
        for(int i = 0; i < ((SampleOutput[])this.secondary).length; ++i) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            SampleOutput output = trackOutput.track(idGenerator.trackId, C.TRACK_TYPE_TEXT);
            Format format = (Format)((List)this.primary).get(i);
            String mimeType = format.sampleMimeType;
            boolean isCea608 = "application/cea-608".equals(mimeType);
            Checks.check("Invalid closed caption MIME type provided: " + mimeType, isCea608 || ("application/cea-708".equals(mimeType)));
            String formatId = format.id;
            // A format with no id takes the generator's current format id.
            if(formatId == null) {
                idGenerator.checkInitialized();
                formatId = idGenerator.formatId;
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = formatId;
            builder.sampleMimeType = mimeType;
            builder.language = format.language;
            builder.selectionFlags = format.selectionFlags;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.format(new Format(builder));
            ((SampleOutput[])this.secondary)[i] = output;
        }
    }

    /**
     * Needs the Handler and PlayerListener constructor (kind 23). The empty synchronized block
     * waits for any thread holding the lock on tasks and makes that thread's earlier writes
     * visible before posting. A null handler posts nothing.
     */
    public final void dispatchToHandler(TaskCounters tasks) {
        synchronized(tasks) {
        }
        Handler handler = (Handler)this.primary;
        if(handler != null) {
            handler.post(new TaskRunnable(this, tasks, 0));
        }
    }

    /**
     * Posts an ErrorRunnable carrying the exception and flag unchanged, for periods that
     * toWindowPair can map.
     */
    @Override
    public final void onEventError(int windowIndex, MediaPeriodId mediaPeriodId,
                                   LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception,
                                   boolean flag) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(
                    new ErrorRunnable(this, pair, loadEventInfo, mediaLoadData, exception, flag, 0));
        }
    }

    /**
     * Needs the kind 5 constructor. When buildCache returns false nothing is dispatched and the
     * result is false. Otherwise dispatchMain's result is stored first, so dispatchFinal always
     * runs too, and the result is true if either step returns true.
     */
    public final boolean tryDispatchDrop(PointerEventBatch pointerEvent, boolean flag) {
        if(!((PointerNodeParent)this.secondary).buildCache(
                ((Map)pointerEvent.changes), ((RootCoordinates)this.primary), pointerEvent, flag)) {
            return false;
        }
        boolean dispatched = ((PointerNodeParent)this.secondary).dispatchMain(
                ((Map)pointerEvent.changes), ((RootCoordinates)this.primary), pointerEvent, flag);
        return ((PointerNodeParent)this.secondary).dispatchFinal(pointerEvent) || dispatched;
    }

    /**
     * Same shape as propagateFlagA, forwarding through applyFlagI on the parent manager's
     * dispatcher.
     */
    public final void applyFlagI(boolean flag) {
        Fragment full_screen_mode_helper0 = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper0 != null) {
            full_screen_mode_helper0.getParentManager().lifecycleDispatcher.applyFlagI(true);
        }
        for(Object callback: (CopyOnWriteArrayList)this.primary) {
            UrlBuilder.cast(callback);
            throw null;
        }
    }

    @Override
    public final String toString() {
        switch(this.kind) {
            case 13: {
                // For kind 13, prints both Bounds, for example "Bounds{lower=... upper=...}";
                // other kinds use Object's default text.
                return "Bounds{lower=" + ((Bounds)this.primary) + " upper=" + ((Bounds)this.secondary)
                        + '}';
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Same shape as propagateFlagB, including the host context read, forwarding through
     * propagateFlagU.
     */
    public final void propagateFlagU(boolean flag) {
        Context context = ((FragmentManager)this.secondary).host.context;
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagU(true);
        }
        for(Object callback: (CopyOnWriteArrayList)this.primary) {
            UrlBuilder.cast(callback);
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagV on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagV(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagV(true);
        }
        for(Object callback: (CopyOnWriteArrayList)this.primary) {
            UrlBuilder.cast(callback);
            throw null;
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagW on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagW(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagW(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Posts a DispatchRunnable with code 2 for periods that toWindowPair can map.
     */
    @Override
    public final void onEventRetry(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                                   MediaLoadData mediaLoadData) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(
                    new DispatchRunnable(this, pair, loadEventInfo, mediaLoadData, 2));
        }
    }

    /**
     * Posts a FailureRunnable with code 4 carrying the exception, for periods that toWindowPair
     * can map.
     */
    @Override
    public final void onEventFailed(int windowIndex, MediaPeriodId mediaPeriodId, Exception exception) {
        Pair pair = this.toWindowPair(windowIndex, mediaPeriodId);
        if(pair != null) {
            ((Handler2)((MediaSourceHolder)this.secondary).handler).post(
                    new FailureRunnable(this, pair, exception, 4));
        }
    }

    /**
     * Same shape as propagateFlagA, forwarding through propagateFlagZ on the parent manager's
     * dispatcher.
     */
    public final void propagateFlagZ(boolean flag) {
        Fragment full_screen_mode_helper = ((FragmentManager)this.secondary).parent;
        if(full_screen_mode_helper != null) {
            full_screen_mode_helper.getParentManager().lifecycleDispatcher.propagateFlagZ(true);
        }

        Iterator<Object> it = ((CopyOnWriteArrayList)this.primary).iterator();
        if(it.hasNext()) {
            UrlBuilder.cast(it.next());
            throw null;
        }
    }

    /**
     * Mode 0 comes from getInstance. Any mode other than 18 replaces the static appContext and
     * builds the queue at once, because primary is still null when getRequestQueue runs. Mode 18
     * keeps the context for getCacheDirectory instead.
     */
    public RequestQueueHolder(Context context, int mode) {
        this.kind = mode;
        if(mode != 18) {
            appContext = context;
            this.primary = this.getRequestQueue();
            return;
        }
        this.secondary = context;
        this.primary = null;
    }

    /**
     * Mode 8 sets up drainReferenceQueue, mode 10 the input and text helpers, and mode 29 the byte
     * streams for encodeRequest. Every other mode sets up the per-thread store: an AtomicReference
     * starting at the shared empty array, plus a plain lock object.
     */
    public RequestQueueHolder(int mode) {
        this.kind = mode;
        if(mode != 8) {
            if(mode != 10) {
                if(mode != 29) {
                    ThreadLocalArray emptyArray = ThreadLocalArrays.EMPTY;
                    this.primary = new AtomicReference<>(emptyArray);
                    this.secondary = new Object();
                    return;
                }
                this.primary = new ByteArrayOutputStream(512);
                ByteArrayOutputStream byteStream = (ByteArrayOutputStream)this.primary;
                this.secondary = new DataOutputStream(byteStream);
                return;
            }
            this.primary = new InputHelper();
            this.secondary = new TextHelper();
            return;
        }
        // The node array starts with room for 16 references and size 0.
        Reference[] references = new Reference[16];
        NodeArray nodeArray = new NodeArray();
        nodeArray.items = references;
        nodeArray.size = 0;
        this.primary = nodeArray;
        this.secondary = new ReferenceQueue<>();
    }

    /**
     * Kind 11 with two colors placed at positions 0 and 1.
     */
    public RequestQueueHolder(int startColor, int endColor) {
        this.kind = 11;
        this.primary = new int[]{startColor, endColor};
        float[] positions = new float[]{0.0f, 1.0f};
        this.secondary = positions;
    }

    /**
     * Kind 11 with three colors placed at positions 0, 0.5 and 1.
     */
    public RequestQueueHolder(int startColor, int centerColor, int endColor) {
        this.kind = 11;
        this.primary = new int[]{startColor, centerColor, endColor};
        float[] positions = new float[]{0.0f, 0.5f, 1.0f};
        this.secondary = positions;
    }

    /**
     * Sets only kind and leaves both slots null, so only methods that tolerate null slots, such as
     * getRequestQueue, work on the result.
     */
    public RequestQueueHolder(int kind, Object ignored) {
        this.kind = kind;
    }

    /**
     * Kind 14 with the Animator in secondary; the Animation constructor also uses kind 14 but
     * fills primary, so the slot in use tells the two apart.
     */
    public RequestQueueHolder(Animator animator) {
        this.kind = 14;
        this.primary = null;
        this.secondary = animator;
    }

    /**
     * Kind 20, with secondary left null.
     */
    public RequestQueueHolder(Uri uri) {
        this.kind = 20;
        this.primary = uri;
    }

    /**
     * Kind 23, used by dispatchToHandler, which posts to this handler.
     */
    public RequestQueueHolder(Handler handler, PlayerListener listener) {
        this.kind = 23;
        this.primary = handler;
        this.secondary = listener;
    }

    public RequestQueueHolder(Animation animation) {
        this.kind = 14;
        this.primary = animation;
        this.secondary = null;
    }

    /**
     * Kind 1, used by the key listener, attribute and input connection methods through the helper
     * in secondary.
     */
    public RequestQueueHolder(EditText editText) {
        this.kind = 1;
        this.primary = editText;
        this.secondary = new EditTextHelper(editText);
    }

    public RequestQueueHolder(TextView textView) {
        this.kind = 2;
        // Throws NullPointerException at once for a null view.
        textView.getClass();
        this.primary = textView;
    }

    /**
     * Kind 3, used by setCardPadding; primary stays null.
     */
    public RequestQueueHolder(CardView cardView) {
        this.kind = 3;
        this.secondary = cardView;
    }

    /**
     * Kind 16, used by onApplyWindowInsets, which reuses this Rect on every call.
     */
    public RequestQueueHolder(ViewPager viewPager) {
        this.kind = 16;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Kind 5; the coordinates are checked for null and the pointer tree starts with an empty
     * parent.
     */
    public RequestQueueHolder(LayoutCoordinates layoutCoordinates) {
        this.kind = 5;
        Intrinsics.checkNotNull(layoutCoordinates, "rootCoordinates");
        this.primary = layoutCoordinates;
        this.secondary = new PointerNodeParent();
    }

    /**
     * Kind 7, the one kind that clearState clears and disposes instead of dropping.
     */
    public RequestQueueHolder(NodeArray nodeArray, ProviderHandle provider) {
        this.kind = 7;
        this.primary = nodeArray;
        this.secondary = provider;
    }

    /**
     * Kind 21; the list in primary is used by toWindowPair and the holder's handler in secondary
     * receives every posted event.
     */
    public RequestQueueHolder(MediaSourceHolder mediaSourceHolder, MediaSourceList mediaSourceList) {
        this.kind = 21;
        this.secondary = mediaSourceHolder;
        this.primary = mediaSourceList;
    }

    /**
     * Kind 15; the CopyOnWriteArrayList lets the list change while it is being iterated without
     * throwing.
     */
    public RequestQueueHolder(FragmentManager fragmentManager) {
        this.kind = 15;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = fragmentManager;
    }

    /**
     * Kind 26, used by readMpegPsChunk, which resizes the scratch buffer on every call.
     */
    public RequestQueueHolder(TimestampAdjuster timestampAdjuster) {
        this.kind = 26;
        this.primary = timestampAdjuster;
        this.secondary = new ParsableByteArray();
    }

    /**
     * The mode argument is ignored and the result is the same as the one-argument constructor.
     */
    public RequestQueueHolder(TimestampAdjuster timestampAdjuster, int mode) {
        this(timestampAdjuster);
    }

    /**
     * Stores both values as given under any kind, so the caller decides which methods apply.
     */
    public RequestQueueHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 17, with the tag in primary and the error in secondary.
     */
    public RequestQueueHolder(String tag, VolleyError result) {
        this(tag, 17, result);
    }

    /**
     * Kind 11 built from lists of the same length. positions must have at least as many items as
     * colors, and a null item throws when it is unboxed.
     */
    public RequestQueueHolder(ArrayList colors, ArrayList positions) {
        this.kind = 11;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for(int i = 0; i < size; ++i) {
            ((int[])this.primary)[i] = (Integer)colors.get(i);
            ((float[])this.secondary)[i] = (Float)positions.get(i);
        }
    }

    /**
     * Kind 27; the output array has one slot per format and stays empty until initCaptionTracks
     * fills it.
     */
    public RequestQueueHolder(List formats) {
        this.kind = 27;
        this.primary = formats;
        this.secondary = new SampleOutput[formats.size()];
    }

    /**
     * Kind 28; the 4-byte reader buffer matches the size of one table entry read by
     * parseTransportStream.
     */
    public RequestQueueHolder(TsExtractorState tsExtractorState) {
        this.kind = 28;
        this.secondary = tsExtractorState;
        this.primary = new BitReader(new byte[4], 2);
    }
}
