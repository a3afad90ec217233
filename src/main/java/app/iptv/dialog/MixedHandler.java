/*
 * Packs many unrelated roles into one class: each constructor sets kind and fills the two untyped
 * slots, owner and delegate, and each method casts those slots to the types its role expects, so
 * calling a method on an instance built for another role makes the casts throw. The roles shown
 * include remapping media period events and posting them to a playback event handler, decoding
 * WebVTT subtitles with CSS style blocks, reading MPEG transport stream program association
 * sections, Room preference queries and inserts, a keyed lock table, a work token map, Gson
 * response conversion, a data-to-resource class registry, billing event logging, bottom sheet
 * inset handling, image decode callbacks and the IPTV playlist dialogs. Lock-based roles guard
 * their maps either with this object's monitor or with the object held in owner, and the two must
 * not be mixed for one instance. Dialog methods build a window, wire listeners that receive this
 * handler back, and show it; nothing is returned to the caller.
 */
package app.iptv.dialog;

import actions.DeleteAction;

import app.ui.adapters.MixedListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.x0_2;
import androidx.appcompat.widget.d2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.Assertions;

import app.util.ViewBindings;

import cache.KeyedLock;
import cache.LockPool;

import app.callbacks.DeleteCallback;

import charsets.StandardCharsets;

import collections.IterableUtils;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzio;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.util.CollectionUtils;
import common.UriDataSource;

import components.Factory;
import components.FactoryKey;

import config.NamedValues;

import converter.CompletionHandler;

import app.popup.PopupMenuBuilder;

import app.data.LocalDatabase;

import datasource.LoaderInputStream;

import decoder.ImageDecoderListener;

import defaults.DefaultHolder;

import destination.BillingProtocol;

import drawable.ByteArrayData;

import encoding.ProtoSerializer;

import engine.DataCacheKey;
import engine.DecodeJob;
import engine.DecodeJobCallback;
import engine.DecodeStrategy;
import engine.StrategyBase;

import extractor.ExtractorOutput;

import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.ImportConfirmListener;

import graphics.Insets;

import app.ui.binding.AppBarBinding;
import http.MediaType;
import http.ResponseBody;

import io.BufferedSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lang.Checks;

import layout.PaddingState;

import listeners.DialogCancelListener;

import load.DataSource;
import load.DecodeParams;
import load.Key;

import loader.UriLoader;

import media.ParserException;

import messaging.WindowInsetsCompat;
import messaging.WindowInsetsImpl;
import messaging.WindowInsetsListener;

import notify.ErrorNotifier;

import offline.ResourceSource;

import player.ErrorRunnable;
import player.EventRunnable;
import player.LoadRunnable;
import player.MediaPeriodQueue;
import player.MediaRunnable;
import player.PlaybackHolder;
import player.PlayerConstants;

import playlist.CreatePlaylistClickListener;
import playlist.PlaylistClickListener;
import playlist.PlaylistSelectListener;
import app.solnevex.ToastHelper;

import app.ref.ValueHolder;

import registry.ResolvedPair;

import results.LoadResult;

import room.EntityInsertionAdapter;
import room.ObjectPool;
import room.RoomDatabase;
import room.RoomSQLiteQuery;

import sink.CueConsumer;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEventListener;

import streams.PlaylistCallback;
import streams.StreamCallback;

import subtitle.OutputBuffer;
import subtitle.SubtitleInputBuffer;
import subtitle.SubtitleProvider;

import text.Charsets;

import trackname.LoadData;
import trackname.LoadRegistry;

import transport.BillingInit;
import app.text.StringUtils;

import ts.PesReader;
import ts.SectionReader;
import ts.SubtitleDecoder;
import ts.TrackOutput;
import ts.TsExtractorState;

import app.ui.DialogDismissClickListener;
import ui.RenameCallback;

import util.ColorParser;
import util.Executor;
import util.HandlerWrapper;
import app.media.LogUtil;
import app.media.MediaUtil;
import util.Options;
import util.ParsableBitArray;
import util.ParsableByteArray;
import util.ReadRunnable;
import util.ResultConsumer;
import util.TimestampAdjuster;

import values.DefaultValues;

import webvtt.WebvttCssParser;
import webvtt.WebvttCssStyle;
import webvtt.WebvttCueInfo;
import webvtt.WebvttCueSink;
import webvtt.WebvttParser;
import webvtt.WebvttParserUtil;

import work.CacheEntry;

public final class MixedHandler implements MediaSourceEventListener, UriLoader, UriDataSource, SubtitleProvider, SubtitleDecoder, com.bumptech.glide.load.data.d_2, WindowInsetsListener, Continuation, CompletionHandler {
    // Selects which role this instance plays; owner and delegate hold the state of that role.
    public int kind;
    public Object owner;
    public Object delegate;

    /**
     * Generic role constructor: the caller supplies both slots directly, with delegate given
     * before owner.
     */
    public MixedHandler(Object delegate, Object owner, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.owner = owner;
    }

    /**
     * Same as the three-argument form but with owner given first; the trailing int only picks this
     * overload.
     */
    public MixedHandler(Object owner, Object delegate, int kind, int unused) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Role 1 keeps a TextView in owner; getClass() throws NullPointerException at once on a null
     * view, before anything is stored.
     */
    public MixedHandler(final TextView b) {
        this.kind = 1;
        b.getClass();
        this.owner = b;
    }

    /**
     * Role 2 copies two parallel boxed lists into primitive arrays of the first list's size: owner
     * gets the ints and delegate the floats at the same index. The second list must be at least as
     * long as the first, and a null element fails when unboxed. Example: [10, 20] with [0.0, 0.7]
     * gives owner {10, 20} and delegate {0.0f, 0.7f}.
     */
    public MixedHandler(final ArrayList list, final ArrayList list2) {
        this.kind = 2;
        final int size = list.size();
        this.owner = new int[size];
        this.delegate = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[]) this.owner)[i] = (Integer) list.get(i);
            ((float[]) this.delegate)[i] = (Float) list2.get(i);
        }
    }

    /**
     * Two values paired with evenly spaced fractions 0 and 1, so the first maps to the start and
     * the second to the end.
     */
    public MixedHandler(final int i, final int n) {
        this.kind = 2;
        this.owner = new int[] { i, n };
        this.delegate = new float[] { 0.0f, 1.0f };
    }

    /**
     * Three values paired with fractions 0, 0.5 and 1, placing the middle value exactly halfway.
     */
    public MixedHandler(final int i, final int n, final int n2) {
        this.kind = 2;
        this.owner = new int[] { i, n, n2 };
        this.delegate = new float[] { 0.0f, 0.5f, 1.0f };
    }

    /**
     * Role 13 prepares billing logging: delegate holds a holder whose b gets the transport and
     * whose a turns true if setup throws anything, so a failed setup leaves b unset rather than
     * aborting construction. owner keeps the log context that logBillingEvent attaches to each
     * event, and may be null.
     */
    public MixedHandler(Context context, zzio logContext) {
        kind = 13;
        final x0_2 transportHolder = new x0_2();
        try {
            BillingInit.initialize(context);
            transportHolder.b = BillingInit.getInstance().newFactory(BillingProtocol.INSTANCE)
                    .getTransport("PLAY_BILLING_LIBRARY", new ProtoSerializer("proto"), com.android.billingclient.api.x_2.a);
        }
        catch (final Throwable t) {
            transportHolder.a = true;
        }
        this.delegate = transportHolder;
        this.owner = logContext;
    }

    /**
     * Wraps the finder in a LoadRegistry and continues in the role 16 constructor.
     */
    public MixedHandler(ViewFinder viewFinder) {
        this(new LoadRegistry(viewFinder));
    }

    /**
     * Room roles: kind 11 keeps the database with an identity-based set, so members match by
     * reference rather than equals(); any other kind pairs the database with an insertion adapter
     * bound to it, which insertItem and getLongPreference rely on.
     */
    public MixedHandler(final RoomDatabase b, final int kind) {
        this.kind = kind;
        if (kind != 11) {
            this.owner = b;
            this.delegate = new DaoInsertionAdapter(this, b, 1);
            return;
        }
        Checks.checkNotNullParameter(b, "database");
        this.owner = b;
        final Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        Checks.checkNotNullExpressionValue(set, "newSetFromMap(IdentityHashMap())");
        this.delegate = set;
    }

    /**
     * Role 16 keeps the registry in owner, which createEntryInfo queries, and a pool sized 2 in
     * delegate.
     */
    public MixedHandler(final LoadRegistry loadRegistry) {
        this.kind = 16;
        this.delegate = new ObjectPool(2);
        this.owner = loadRegistry;
    }

    /**
     * Role 27 stores a synchronized HashMap in delegate, so single get and put calls on it are
     * thread-safe without extra locking.
     */
    public MixedHandler(LoadResult loadResult) {
        kind = 27;
        delegate = Collections.synchronizedMap(new HashMap<>());
        owner = loadResult;
    }

    /**
     * Role 10 parses program association sections into the extractor state held in delegate; owner
     * is a 4-byte scratch bit array that consume refills for each program entry.
     */
    public MixedHandler(TsExtractorState tsExtractorState) {
        this.kind = 10;
        this.delegate = tsExtractorState;
        this.owner = new ParsableBitArray(new byte[4], 0, null);
    }

    /**
     * Role 20 backs the playlist dialogs: showPlaylistDialog reads playlist categories from the
     * database in owner; both arguments must be non-null.
     */
    public MixedHandler(LocalDatabase streamDataBase, ToastHelper toastMaker) {
        this.kind = 20;
        Checks.checkNotNullParameter(streamDataBase, "streamDataBase");
        Checks.checkNotNullParameter(toastMaker, "toastMaker");
        this.owner = streamDataBase;
        this.delegate = toastMaker;
    }

    /**
     * Chooses slot contents by kind alone; kinds not named below get a fresh HashMap in owner and
     * a null delegate, which getUnmodifiableMap later fills lazily.
     */
    public MixedHandler(int i, Options options) {
        this.kind = i;

        // Kind 18 is the bucket registry: owner keeps bucket names in insertion order and delegate
        // maps each name to its entry list.
        if (i == 18) {
            this.owner = new ArrayList<>();
            delegate = new HashMap<>();
            return;
        }
        // Kind 19 points both slots at shared empty defaults instead of allocating new objects.
        if (i == 19) {
            owner = DefaultHolder.EMPTY;
            delegate = DefaultValues.EMPTY;
            return;
        }
        switch (i) {
            // Kind 9 is the WebVTT decoder: owner is the reusable input buffer and delegate the
            // CSS parser for STYLE blocks.
            case 9:
                this.owner = new ParsableByteArray();
                this.delegate = new WebvttCssParser();
                return;
            // Kind 12 is the work token map; owner is only used as the lock object, and the
            // LinkedHashMap keeps tokens in insertion order for removeByWorkSpecId.
            case 12:
                owner = new Object();
                delegate = new LinkedHashMap<>();
                return;
            // Kind 15 is the keyed lock table used by releaseLock: owner maps keys to held locks
            // and delegate recycles locks no longer held.
            case 15:
                this.owner = new HashMap<>();
                this.delegate = new LockPool(0, 0);
                return;
            // Kind 21 leaves both slots null.
            case 21:
                return;
            default:
                this.owner = new HashMap<>();
        }
    }

    /**
     * Role 26 names a set of values; delegate stays null until registerFactory adds a map, and
     * build() turns the pair into NamedValues.
     */
    public MixedHandler(String name) {
        kind = 26;
        delegate = null;
        owner = name;
    }

    /**
     * Asks whether to reload one content type, with confirmation handed to ImportConfirmListener
     * along with the type, context and handler. The type must be non-null, but a null context
     * makes the call do nothing, and any exception while building the dialog is printed instead of
     * thrown. Buttons are wired and the dialog shown only when it has a window.
     */
    public static void showRefreshDialog(final MixedHandler mixedHandler, final Context context, final String s) {
        mixedHandler.getClass();
        Checks.checkNotNullParameter(s, "type");
        if (context != null) {
            try {
                final Dialog dialog = new Dialog(context);
                WindowManager.LayoutParams attributes;
                // The slide-in animation is set on the window attributes before the content view
                // is applied; with no window the animation is skipped.
                if (dialog.getWindow() != null) {
                    attributes = dialog.getWindow().getAttributes();
                }
                else {
                    attributes = null;
                }
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                }
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.refresh_data_alert);
                final Window window = dialog.getWindow();
                // Touching outside does not dismiss, so the user must pick one of the two buttons.
                dialog.setCanceledOnTouchOutside(false);
                if (window != null) {
                    final Button button = (Button) dialog.findViewById(R.id.buttonPositive);
                    final TextView textView = (TextView) dialog.findViewById(R.id.tvDescription);
                    button.setOnClickListener(new ImportConfirmListener(null, context, s, mixedHandler, dialog));
                    final Button button2 = (Button) dialog.findViewById(R.id.buttonNegative);
                    button2.setOnClickListener(new DialogCancelListener(null, dialog, 5));
                    if (textView != null) {
                        String s2 = "";
                        // Example: "movie_category" and "movie" both pick the movies prompt,
                        // "series_category" the series prompt, and an unrecognised type such as
                        // "vod" falls to the generic refresh question.
                        switch (s) {
                            default: {
                                s2 = context.getString(R.string.do_you_want_to_refresh);
                                break;
                            }
                            case "series":
                            case "series_category": {
                                s2 = context.getString(R.string.do_you_want_to_refresh_series);
                                break;
                            }
                            case "movie_category":
                            case "movie": {
                                s2 = context.getString(R.string.do_you_want_refresh_movies);
                                break;
                            }
                            case "live_category":
                            case "live": {
                                s2 = context.getString(R.string.do_you_want_to_refresh_live);
                                break;
                            }
                        }
                        textView.setText(s2);
                    }
                    button.setOnFocusChangeListener(new ButtonFocusListener(button, context, false));
                    button2.setOnFocusChangeListener(new ButtonFocusListener(button2, context, false));
                    final Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // A transparent background lets the layout's own shape show instead of the
                        // default dialog frame.
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.show();
                }
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Decodes through the platform ImageDecoder with a listener that receives the target width,
     * height and options; anything other than an animated drawable, such as a still frame, fails
     * with IOException rather than returning a non-animated result.
     */
    public static ByteArrayData decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeParams params) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new ImageDecoderListener(width, height, params));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        // Wraps the animated drawable as kind 2 of ByteArrayData.
        return new ByteArrayData((AnimatedImageDrawable) drawable, 2);
    }

    /**
     * Reads one stored long by key from the Preference table, returning null both when no row
     * matches and when the stored value is SQL NULL.
     */
    public final Long getLongPreference(final String str) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, str);
        ((RoomDatabase) this.owner).assertNotSuspendingTransaction();
        final Cursor query = com.google.android.play.core.appupdate.b_2.N((RoomDatabase) this.owner, statement);
        try {
            // moveToFirst() is false on an empty result, so the null branch covers a missing key
            // without touching column 0.
            return query.moveToFirst() && !query.isNull(0) ? Long.valueOf(query.getLong(0)) : null;
        } finally {
            // The cursor is closed and the pooled statement released even if reading throws, so
            // the statement can be reused by the next query.
            query.close();
            statement.release();
        }
    }

    /**
     * Forwards period creation to the event handler; periods whose window is not tracked by the
     * queue are dropped, and EventRunnable receives code 2 to tell which callback to run.
     */
    @Override
    public final void onMediaPeriodCreated(final int n, final MediaPeriodId mediaPeriodId) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new EventRunnable(this, resolveWindowPair, 2));
        }
    }

    /**
     * Registers a bucket name on first use and returns its live entry list, creating an empty one
     * if needed; callers add entries to the returned list directly. Example:
     * getOrCreateList("gif") twice appends "gif" to owner once and returns the same list both
     * times.
     */
    public final synchronized List getOrCreateList(final String s) {
        if (!((List) this.owner).contains(s)) {
            ((List) this.owner).add(s);
        }
        List value;
        if ((value = (List) ((Map) this.delegate).get(s)) == null) {
            value = new ArrayList<>();
            ((Map) this.delegate).put(s, value);
        }
        return value;
    }

    /**
     * Walks buckets in registration order and collects each resourceClass whose entry accepts
     * clazz as data and whose resourceClass is assignable to clazz2, without duplicates. Example:
     * entries with dataClass CharSequence and resourceClass String in two buckets, queried with
     * String.class and Object.class, yield [String.class] once.
     */
    public final synchronized ArrayList findAssignableTypes(final Class clazz, final Class clazz2) {
        final ArrayList list = new ArrayList();
        final Iterator<String> iterator = ((List<String>) this.owner).iterator();
        while (iterator.hasNext()) {
            final List<?> list2 = (List<?>) ((Map) this.delegate).get(iterator.next());
            // A registered name may not yet have entries in the map, so such buckets are skipped.
            if (list2 == null) {
                continue;
            }
            for (final Object next : list2) {
                // isAssignableFrom runs in opposite directions: the entry's data type must be a
                // supertype of clazz, while the resource type must be a subtype of clazz2; the
                // contains check is a linear scan over the result so far.
                if (((ResolvedPair) next).dataClass.isAssignableFrom(clazz) && clazz2.isAssignableFrom(((ResolvedPair) next).resourceClass) && !list.contains(((ResolvedPair) next).resourceClass)) {
                    list.add(((ResolvedPair) next).resourceClass);
                }
            }
        }
        return list;
    }

    /**
     * Forwards a finished load with its event info and load data; LoadRunnable code 2 selects the
     * completion callback, as 0 selects start and 1 cancel.
     */
    @Override
    public final void onLoadCompleted(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new LoadRunnable(this, resolveWindowPair, loadEventInfo, mediaLoadData, 2));
        }
    }

    /**
     * Builds an unmodifiable copy of owner on first call and caches it in delegate; changes made
     * to owner afterwards do not appear in the returned map.
     */
    public final synchronized Map getUnmodifiableMap() {
        if ((Map) this.delegate == null) {
            this.delegate = Collections.unmodifiableMap(new HashMap<>((Map) this.owner));
        }
        return (Map) this.delegate;
    }

    /**
     * Inserts within a transaction: success is marked only after the insert returns, so an
     * exception leaves the transaction unmarked and endTransaction in finally rolls it back
     * instead of committing.
     */
    public final void insertItem(final Preference preference) {
        ((RoomDatabase) this.owner).assertNotSuspendingTransaction();
        ((RoomDatabase) this.owner).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.delegate).insert(preference);
            ((RoomDatabase) this.owner).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase) this.owner).endTransaction();
        }
    }

    /**
     * Drops one interest in the lock for safeKey and unlocks it. The count is changed under this
     * monitor; when it reaches zero the entry leaves the map and goes back to the pool. Example:
     * count 2 becomes 1 and the lock stays mapped; count 1 becomes 0 and it is removed and offered
     * for reuse.
     */
    public final void releaseLock(String safeKey) {
        KeyedLock keyedLock;
        synchronized (this) {
            Object found = ((Map) this.owner).get(safeKey);
            // A key with no mapped lock fails here instead of proceeding with a null lock.
            CollectionUtils.checkNotNull(found);
            keyedLock = (KeyedLock) found;
            int interestedThreads = keyedLock.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + keyedLock.interestedThreads);
            }
            if ((keyedLock.interestedThreads = interestedThreads - 1) == 0) {
                KeyedLock removed = (KeyedLock) ((Map) this.owner).remove(safeKey);
                // The removed entry must be the lock just decremented; anything else means the map
                // changed underneath, and the call fails before the pool gets a wrong lock.
                if (!removed.equals(keyedLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyedLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((LockPool) delegate).offer(removed);
            }
        }
        // Unlocking happens after leaving the monitor, using the local reference, so the map
        // bookkeeping is finished before another thread can take the lock.
        keyedLock.lock.unlock();
    }

    /**
     * Removes every token whose id carries the given workSpecId and returns their values in map
     * order, or an empty list if none match. Matches are gathered first and removed in a second
     * pass, so the map is never changed while its entry set is being iterated.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        Checks.checkNotNullParameter(workSpecId, "workSpecId");
        List list;
        synchronized (owner) {
            Map tokens = (Map) delegate;
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (Checks.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkGenerationalId id : (Set<WorkGenerationalId>) matching.keySet()) {
                ((Map) delegate).remove(id);
            }
            list = IterableUtils.toList((Iterable) matching.values());
        }
        return list;
    }

    /**
     * Removes and returns the token for id under the owner lock, or null if none was stored.
     */
    public final CacheEntry remove(WorkGenerationalId id) {
        Checks.checkNotNullParameter(id, "id");
        CacheEntry entry;
        synchronized (owner) {
            entry = (CacheEntry) ((Map) delegate).remove(id);
        }
        return entry;
    }

    /**
     * Gives the button the shared focus-change styling used by all dialog buttons here.
     */
    public final void applyFocusListener(Button button, Context context) {
        button.setOnFocusChangeListener(new ButtonFocusListener(button, context, false));
    }

    /**
     * Forwards period release with EventRunnable code 3, after the same remapping as the other
     * period events.
     */
    @Override
    public final void onMediaPeriodReleased(final int n, final MediaPeriodId mediaPeriodId) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new EventRunnable(this, resolveWindowPair, 3));
        }
    }

    /**
     * Forwards a load error with its exception and the canceled flag; ErrorRunnable code 0 selects
     * the error callback.
     */
    @Override
    public final void onLoadError(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new ErrorRunnable(this, resolveWindowPair, loadEventInfo, mediaLoadData, ex, b, 0));
        }
    }

    /**
     * Shows the form for a new playlist. The ValueHolder starts at the model's stream type and is
     * shared by the spinner listener, which updates it, and the create listener, which reads it,
     * so the chosen type reaches creation. Nothing is wired or shown when the dialog has no
     * window.
     */
    public final void showCreatePlaylistDialog(Context context, StreamDataModel model, StreamCallback streamCallback, PlaylistCallback playlistCallback) {
        ValueHolder selectedType = new ValueHolder();
        selectedType.value = model.getStreamType();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.create_new_playlist_alertbox);
        if (dialog.getWindow() != null) {
            Button createButton = (Button) dialog.findViewById(R.id.btn_create);
            Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
            // Spinner order is movies, series, live; the switch below relies on these positions.
            ArrayList types = new ArrayList<>();
            types.add(context.getString(R.string.movies));
            types.add(context.getString(R.string.series));
            types.add(context.getString(R.string.live));
            ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, types);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spinner.setAdapter(adapter);
            String streamType = (String) selectedType.value;
            // Example: "live" selects position 2 and "series" position 1; a null or unknown type
            // keeps the spinner's default first entry.
            if (streamType != null) {
                switch (streamType) {
                    case "movie":
                        spinner.setSelection(0);
                        break;
                    case "live":
                        spinner.setSelection(2);
                        break;
                    case "series":
                        spinner.setSelection(1);
                        break;
                }
            }
            spinner.setOnItemSelectedListener(new d2_2(selectedType, 5));
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 27));
            EditText nameInput = (EditText) dialog.findViewById(R.id.et_create_playlist);
            createButton.setOnClickListener(new CreatePlaylistClickListener(nameInput, context, this, dialog, model, selectedType, streamCallback, playlistCallback));
            createButton.setOnFocusChangeListener(new ButtonFocusListener(createButton, context, false));
            cancelButton.setOnFocusChangeListener(new ButtonFocusListener(cancelButton, context, false));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        }
    }

    /**
     * Asks for delete confirmation; a null context returns without any dialog. The positive button
     * runs DeleteAction with the callback and the dialog, and the negative button only dismisses.
     */
    public final void showDeleteDialog(Context context, DeleteCallback deleteCallback) {
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
        }
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.delete_conformation_alert);
        // Outside touches are ignored, so the choice has to be made with a button.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Button positiveButton = (Button) dialog.findViewById(R.id.buttonPositive);
            Button negativeButton = (Button) dialog.findViewById(R.id.buttonNegative);
            positiveButton.setText(context.getString(R.string.delete));
            negativeButton.setOnClickListener(new DialogDismissClickListener(dialog, 26));
            positiveButton.setOnClickListener(new DeleteAction(deleteCallback, dialog, 1));
            applyFocusListener(positiveButton, context);
            applyFocusListener(negativeButton, context);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        }
    }

    /**
     * Lists the playlists matching the model's stream type in a vertical RecyclerView; both
     * new-playlist views open the creation flow, told apart by the last listener argument, 0 or 1.
     * owner must be the LocalDatabase set by the role 20 constructor.
     */
    public final void showPlaylistDialog(Context context, StreamDataModel model, StreamCallback streamCallback, PlaylistCallback playlistCallback) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(model, "model");
        Dialog dialog = createDialog(context, R.layout.fragment_playlist_dialog);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.playlistRecyclerView);
        // The layout may lack any of these views, so each is null-checked before a listener is
        // attached.
        View newPlaylistView = (TextView) dialog.findViewById(R.id.tvNewPlaylist);
        View createPlaylistView = (ImageView) dialog.findViewById(R.id.ivCreatePlaylist);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        if (newPlaylistView != null) {
            newPlaylistView.setOnClickListener(new PlaylistClickListener(dialog, this, context, model, streamCallback, playlistCallback, 0));
        }
        if (createPlaylistView != null) {
            createPlaylistView.setOnClickListener(new PlaylistClickListener(dialog, this, context, model, streamCallback, playlistCallback, 1));
        }
        LocalDatabase streamDataBase = (LocalDatabase) this.owner;
        String streamType = model.getStreamType();
        int defaultFlag = LocalDatabase.defaultFlag;
        // Reads categories of kind "playlist_category" for this stream type from the local
        // database.
        ArrayList playlists = streamDataBase.getCategories("playlist_category", streamType, true);
        // Picking a row hands the model, this handler and the dialog to PlaylistSelectListener,
        // which can then add the stream and close the dialog.
        MixedListAdapter adapter = new MixedListAdapter(context, playlists, new PlaylistSelectListener(model, this, dialog, streamCallback, playlistCallback));
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        dialog.show();
    }

    /**
     * Edits a category name in place. A null name is shown as empty, and any failure while
     * building the dialog is printed instead of thrown; a null context does nothing.
     */
    public final void showRenameDialog(Context context, CategoryModel model, RenameCallback renameCallback) {
        Checks.checkNotNullParameter(model, "model");
        if (context != null) {
            try {
                Dialog dialog = createDialog(context, R.layout.rename_playlist_layout);
                dialog.setCanceledOnTouchOutside(false);
                String categoryName = model.getCategoryName();
                if (categoryName == null) {
                    categoryName = "";
                }
                EditText nameInput = (EditText) dialog.findViewById(R.id.et_rename_playlist);
                if (nameInput != null) {
                    nameInput.setText(categoryName);
                }
                // The caret goes before the last character only for names longer than two;
                // example: "Movies" has length 6, so the selection is set to 5.
                int length = categoryName.length();
                if (length > 2) {
                    length--;
                    try {
                        nameInput.setSelection(length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Button positiveButton = (Button) dialog.findViewById(R.id.buttonPositive);
                if (positiveButton != null) {
                    positiveButton.setText(context.getString(R.string.rename));
                }
                // PlaylistClickListener gets the input field, model, handler, callback and dialog
                // so it can apply the typed name.
                positiveButton.setOnClickListener(new PlaylistClickListener(nameInput, context, model, this, renameCallback, dialog));
                Button negativeButton = (Button) dialog.findViewById(R.id.buttonNegative);
                if (negativeButton != null) {
                    negativeButton.setText(context.getString(R.string.cancel));
                }
                negativeButton.setOnClickListener(new DialogDismissClickListener(dialog, 25));
                applyFocusListener(positiveButton, context);
                applyFocusListener(negativeButton, context);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the token for id, creating and storing one on first request; under the owner lock,
     * so concurrent callers with the same id receive the same entry.
     */
    public final CacheEntry tokenFor(WorkGenerationalId id) {
        CacheEntry entry;
        synchronized (owner) {
            Map tokens = (Map) delegate;
            Object existing = tokens.get(id);
            if (existing == null) {
                existing = new CacheEntry(id);
                tokens.put(id, existing);
            }
            entry = (CacheEntry) existing;
        }
        return entry;
    }

    /**
     * Creates the value map on first use; entries are keyed by FactoryKey.class, so a second call
     * replaces the first factory.
     */
    public final void registerFactory(final Factory factory) {
        if ((Map) this.delegate == null) {
            this.delegate = new HashMap<>();
        }
        ((Map) this.delegate).put(FactoryKey.class, factory);
    }

    /**
     * Sends one billing event wrapped with the stored log context when present; a null event is
     * ignored, and any failure while building or sending is logged and swallowed so billing code
     * never sees it.
     */
    public final void logBillingEvent(final zzhy zzfh) {
        if (zzfh == null) {
            return;
        }
        try {
            final zziu zzv = zziv.zzv();
            if ((zzio) this.owner != null) {
                zzv.zzk((zzio) this.owner);
            }
            zzv.zzi(zzfh);
            ((x0_2) this.delegate).k((zziv) zzv.zzc());
        }
        catch (final Throwable t) {
            zzb.zzk("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Same as the other overload but records the event with zzj instead of zzi.
     */
    public final void logBillingEvent(final zzic zzic) {
        if (zzic == null) {
            return;
        }
        try {
            final zziu zzv = zziv.zzv();
            if ((zzio) this.owner != null) {
                zzv.zzk((zzio) this.owner);
            }
            zzv.zzj(zzic);
            ((x0_2) this.delegate).k((zziv) zzv.zzc());
        }
        catch (final Throwable t) {
            zzb.zzk("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Sections carry all the state this reader needs, so nothing is set up here; the scratch
     * arrays come from the constructor.
     */
    @Override
    public final void init(final TimestampAdjuster timestampAdjuster, final ExtractorOutput extractorOutput, final TrackOutput trackOutput) {
    }

    /**
     * Reports the failure only if the decode job is still waiting on this exact load; the identity
     * check drops late failures from a load the job has already replaced.
     */
    @Override
    public final void onLoadFailed(final Exception ex) {
        final DecodeJob delegate = (DecodeJob) this.delegate;
        final LoadData loadData = (LoadData) this.owner;
        final LoadData current = delegate.loadData;
        if (current != null && current == loadData) {
            final DecodeJob delegate2 = (DecodeJob) this.delegate;
            final LoadData loadData2 = (LoadData) this.owner;
            final DecodeJobCallback callback = delegate2.callback;
            final DataCacheKey originalKey = delegate2.originalKey;
            final com.bumptech.glide.load.data.e_2 fetcher = loadData2.fetcher;
            // Failure is reported with the job's original key and the fetcher's data source so the
            // job can try its next source.
            callback.onDataFetcherFailed(originalKey, ex, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Reads a program association section: the first byte must be 0 and the next must have its
     * high bit set, otherwise the section is ignored. After the 6 remaining header bytes, each
     * 4-byte entry holds a 16-bit program number, 3 reserved bits and a 13-bit PID.
     */
    @Override
    public final void consume(final ParsableByteArray parsableByteArray) {
        if (parsableByteArray.readUnsignedByte() != 0) {
            return;
        }
        if ((parsableByteArray.readUnsignedByte() & 0x80) == 0x0) {
            return;
        }
        parsableByteArray.skipBytes(6);
        // The entry count is fixed before the loop from the bytes left. Example: 12 bytes left
        // gives 3 entries.
        for (int n = parsableByteArray.bytesLeft() / 4, i = 0; i < n; ++i) {
            final ParsableBitArray bitArray = (ParsableBitArray) this.owner;
            parsableByteArray.readBytes(0, 4, bitArray.data);
            bitArray.setPosition(0);
            final int programNumber = ((ParsableBitArray) this.owner).readBits(16);
            ((ParsableBitArray) this.owner).skipBits(3);
            // Program number 0 carries no program map PID, so its 13 bits are skipped instead of
            // creating a reader.
            if (programNumber == 0) {
                ((ParsableBitArray) this.owner).skipBits(13);
            }
            else {
                final int pid = ((ParsableBitArray) this.owner).readBits(13);
                // A reader is added only for a PID not seen before, and remainingPmts counts the
                // program maps still expected.
                if (((TsExtractorState) this.delegate).payloadReaders.get(pid) == null) {
                    final TsExtractorState delegate = (TsExtractorState) this.delegate;
                    delegate.payloadReaders.put(pid, new PesReader(new SectionReader(delegate, pid)));
                    ((TsExtractorState) this.delegate).remainingPmts++;
                }
            }
        }
        final TsExtractorState delegate3 = (TsExtractorState) this.delegate;
        // Except in mode 2, the reader at PID 0 is dropped so this section is not parsed again.
        if (delegate3.mode != 2) {
            delegate3.payloadReaders.remove(0);
        }
    }

    @Override
    public final void release() {
    }

    /**
     * Turns a response body into an object with the stored TypeAdapter and Gson's reader settings.
     * The character reader is cached on the body so later calls reuse it, and the charset comes
     * from the content type or falls back to UTF-8.
     */
    @Override
    public final Object convert(final Object o) {
        try {
            final ResponseBody body = (ResponseBody) o;
            final Gson gson = (Gson) this.owner;
            AppBarBinding reader = body.reader;
            if (reader == null) {
                final BufferedSource source = body.source();
                final MediaType mediaType = body.contentType();
                Charset charset;
                if (mediaType == null || (charset = MediaType.charset(mediaType)) == null) {
                    charset = StandardCharsets.UTF_8;
                }
                reader = new AppBarBinding(source, charset);
                body.reader = reader;
            }
            final JsonReader jsonReader = gson.newJsonReader(reader);
            final Object read;
            try {
                read = ((TypeAdapter) this.delegate).read(jsonReader);
                // Trailing content after the first JSON value fails the conversion rather than
                // being ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            }
            finally {
                // The body is closed whether reading succeeds or throws, releasing the underlying
                // source.
                body.close();
            }
            return read;
        } catch (Throwable thrown) {
            // Any failure, checked IOException included, is rethrown unchanged even though convert
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes length bytes from offset into cues. The shared input buffer is reset to the range,
     * the header is checked, then blocks separated by blank lines are handled in order until input
     * ends, when collected cues are written to the output.
     */
    @Override
    public final void decodeWebVtt(final byte[] array, final int offset, final int length, final OutputBuffer outputBuffer, final ResultConsumer output) {
        ((ParsableByteArray) this.owner).reset(offset + length, array);
        ((ParsableByteArray) this.owner).setPosition(offset);
        final ArrayList definedStyles = new ArrayList();
        try {
            WebvttParser.validateWebvttHeaderLine((ParsableByteArray) this.owner);
        } catch (final ParserException e) {
            // A bad header is reported as an unchecked IllegalArgumentException instead of a
            // parser error.
            throw new IllegalArgumentException(e);
        }
        // Skip the rest of the header block.
        while (!TextUtils.isEmpty(((ParsableByteArray) this.owner).readLine(Charsets.UTF_8))) {
        }
        final ArrayList cueInfos = new ArrayList();
        while (true) {
            final ParsableByteArray input = (ParsableByteArray) this.owner;
            // Peek at the next line: 0 end of input, 1 note, 2 style block, 3 cue.
            final int blockStart = input.position;
            final String firstLine = input.readLine(Charsets.UTF_8);
            final int blockType;
            if (firstLine == null) {
                blockType = 0;
            } else if ("STYLE".equals(firstLine)) {
                blockType = 2;
            } else if (firstLine.startsWith("NOTE")) {
                blockType = 1;
            } else {
                blockType = 3;
            }
            // Rewinding to blockStart leaves the first line for the block handler, which reads it
            // again.
            input.setPosition(blockStart);
            if (blockType == 0) {
                // End of input: all cues collected so far are emitted through the sink in one
                // call, and decoding returns.
                ViewBindings.outputCues(new WebvttCueSink(cueInfos), outputBuffer, output);
                return;
            }
            // Notes are skipped up to their blank line and contribute nothing.
            if (blockType == 1) {
                final ParsableByteArray noteInput = (ParsableByteArray) this.owner;
                while (!TextUtils.isEmpty(noteInput.readLine(Charsets.UTF_8))) {
                }
                continue;
            }
            if (blockType == 2) {
                // Styles must all come before the first cue, so a STYLE block after one is
                // rejected.
                if (!cueInfos.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                final ParsableByteArray styleBlock = (ParsableByteArray) this.owner;
                styleBlock.readLine(Charsets.UTF_8);
                final WebvttCssParser cssParser = (WebvttCssParser) this.delegate;
                final ParsableByteArray blockInput = (ParsableByteArray) this.owner;
                final StringBuilder stringBuilder = cssParser.stringBuilder;
                stringBuilder.setLength(0);
                // The block spans from after the STYLE line to the blank line; the parser's input
                // is bounded to exactly that range so rules cannot read into cues.
                final int styleStart = blockInput.position;
                while (!TextUtils.isEmpty(blockInput.readLine(Charsets.UTF_8))) {
                }
                final byte[] blockData = blockInput.data;
                final int styleEnd = blockInput.position;
                final ParsableByteArray styleInput = cssParser.styleInput;
                styleInput.reset(styleEnd, blockData);
                styleInput.setPosition(styleStart);
                final ArrayList styles = new ArrayList();
                while (true) {
                    WebvttCssParser.skipWhitespaceAndComments(styleInput);
                    String selector;
                    // Each rule must start with "::cue"; a missing prefix or a malformed selector
                    // ends the rule loop for this block.
                    if (styleInput.bytesLeft() >= 5 && "::cue".equals(styleInput.readString(5, Charsets.UTF_8))) {
                        final int selectorStart = styleInput.position;
                        final String token = WebvttCssParser.parseNextToken(styleInput, stringBuilder);
                        if (token != null) {
                            // A brace right after "::cue" means a selector matching every cue; the
                            // position is rewound so the brace check below reads it again.
                            if ("{".equals(token)) {
                                styleInput.setPosition(selectorStart);
                                selector = "";
                            } else {
                                // Text up to the closing parenthesis is taken as the selector and
                                // trimmed; the token after it must be ")" or the rule is dropped.
                                if ("(".equals(token)) {
                                    int position = styleInput.position;
                                    final int limit = styleInput.limit;
                                    boolean closed = false;
                                    while (position < limit && !closed) {
                                        closed = (char) styleInput.data[position++] == ')';
                                    }
                                    position--;
                                    selector = styleInput.readString(position - styleInput.position, Charsets.UTF_8).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(WebvttCssParser.parseNextToken(styleInput, stringBuilder))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                    } else {
                        selector = null;
                    }
                    if (selector == null || !"{".equals(WebvttCssParser.parseNextToken(styleInput, stringBuilder))) {
                        break;
                    }
                    // Unset values start at empty strings, false, or -1, so later code can tell
                    // which properties the rule really set.
                    final WebvttCssStyle style = new WebvttCssStyle();
                    style.targetId = "";
                    style.targetTag = "";
                    style.targetClasses = Collections.emptySet();
                    style.targetVoice = "";
                    style.fontFamily = null;
                    style.hasFontColor = false;
                    style.hasBackgroundColor = false;
                    style.linethrough = -1;
                    style.underline = -1;
                    style.bold = -1;
                    style.italic = -1;
                    style.fontSizeUnit = -1;
                    style.rubyPosition = -1;
                    style.combineUpright = false;
                    // An empty selector leaves the targets empty so the style applies to every
                    // cue.
                    if (!"".equals(selector)) {
                        final int voiceStart = selector.indexOf(91);
                        if (voiceStart != -1) {
                            final Matcher matcher = WebvttCssParser.VOICE_NAME_PATTERN.matcher(selector.substring(voiceStart));
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1);
                            }
                            selector = selector.substring(0, voiceStart);
                        }
                        final int sdkInt = MediaUtil.SDK_INT;
                        // Splitting with limit -1 keeps trailing empty parts; example: "c.loud"
                        // gives tag "c" and classes {"loud"}.
                        final String[] parts = selector.split("\\.", -1);
                        final String tagAndId = parts[0];
                        int idStart = tagAndId.indexOf(35);
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart);
                            idStart++;
                            style.targetId = tagAndId.substring(idStart);
                        } else {
                            style.targetTag = tagAndId;
                        }
                        if (parts.length > 1) {
                            final int end = parts.length;
                            Assertions.checkArgument(end <= parts.length);
                            final String[] classes = Arrays.copyOfRange(parts, 1, end);
                            style.targetClasses = new HashSet<>(Arrays.asList(classes));
                        }
                    }
                    boolean blockEnded = false;
                    String token = null;
                    // Declarations are read until "}" or end of input; token keeps the last one so
                    // the rule can tell a closed block from a truncated one.
                    while (!blockEnded) {
                        final int declarationStart = styleInput.position;
                        token = WebvttCssParser.parseNextToken(styleInput, stringBuilder);
                        blockEnded = token == null || "}".equals(token);
                        if (!blockEnded) {
                            styleInput.setPosition(declarationStart);
                            WebvttCssParser.skipWhitespaceAndComments(styleInput);
                            final String property = WebvttCssParser.parsePropertyName(styleInput, stringBuilder);
                            // A declaration needs a non-empty property name followed by a colon;
                            // otherwise it is ignored and scanning continues.
                            if (!"".equals(property) && ":".equals(WebvttCssParser.parseNextToken(styleInput, stringBuilder))) {
                                WebvttCssParser.skipWhitespaceAndComments(styleInput);
                                final StringBuilder valueBuilder = new StringBuilder();
                                String value;
                                while (true) {
                                    final int valuePosition = styleInput.position;
                                    final String valueToken = WebvttCssParser.parseNextToken(styleInput, stringBuilder);
                                    if (valueToken == null) {
                                        value = null;
                                        break;
                                    }
                                    // The value ends before ";" or "}", which is left unread so
                                    // the terminator check below can see it.
                                    if ("}".equals(valueToken) || ";".equals(valueToken)) {
                                        styleInput.setPosition(valuePosition);
                                        value = valueBuilder.toString();
                                        break;
                                    }
                                    valueBuilder.append(valueToken);
                                }
                                if (value != null && !"".equals(value)) {
                                    final int endPosition = styleInput.position;
                                    final String endToken = WebvttCssParser.parseNextToken(styleInput, stringBuilder);
                                    boolean terminated = true;
                                    // A value must be followed by ";" or by the block's "}", which
                                    // is left unread so it still ends the block; anything else
                                    // discards the declaration.
                                    if (!";".equals(endToken)) {
                                        if ("}".equals(endToken)) {
                                            styleInput.setPosition(endPosition);
                                        } else {
                                            terminated = false;
                                        }
                                    }
                                    if (terminated) {
                                        // Unknown properties and unsupported values fall through
                                        // without changing the style.
                                        if ("color".equals(property)) {
                                            style.fontColor = ColorParser.parseColor(value, true);
                                            style.hasFontColor = true;
                                        } else if ("background-color".equals(property)) {
                                            style.backgroundColor = ColorParser.parseColor(value, true);
                                            style.hasBackgroundColor = true;
                                        } else if ("ruby-position".equals(property)) {
                                            if ("over".equals(value)) {
                                                style.rubyPosition = 1;
                                            } else if ("under".equals(value)) {
                                                style.rubyPosition = 2;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            // Example: "all" and "digits 2" both set
                                            // combineUpright; any other value clears it.
                                            style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(value)) {
                                                style.underline = 1;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            style.fontFamily = StringUtils.toLowerCase(value);
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(value)) {
                                                style.bold = 1;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(value)) {
                                                style.italic = 1;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            final String fontSize = StringUtils.toLowerCase(value);
                                            // The size must match FONT_SIZE_PATTERN; group 1 is
                                            // the number and group 2 the unit, mapped px to 1, em
                                            // to 2 and % to 3. Example: "1.5em" gives fontSize 1.5
                                            // and unit 2.
                                            final Matcher matcher = WebvttCssParser.FONT_SIZE_PATTERN.matcher(fontSize);
                                            if (!matcher.matches()) {
                                                LogUtil.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                            } else {
                                                final String unit = matcher.group(2);
                                                switch (unit) {
                                                    case "%":
                                                        style.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        style.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        style.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        throw new IllegalStateException();
                                                }
                                                style.fontSize = Float.parseFloat(matcher.group(1));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only rules closed by "}" are kept, so a rule cut off by the end of the block
                    // is dropped.
                    if ("}".equals(token)) {
                        styles.add(style);
                    }
                }
                definedStyles.addAll(styles);
                continue;
            }
            // A cue starts either with its timing line or with an id line followed by timing;
            // anything else is consumed and dropped without adding a cue.
            if (blockType == 3) {
                final ParsableByteArray cueInput = (ParsableByteArray) this.owner;
                final Pattern headerPattern = WebvttParserUtil.CUE_HEADER_PATTERN;
                final Charset charset = Charsets.UTF_8;
                final String cueLine = cueInput.readLine(charset);
                WebvttCueInfo cueInfo;
                if (cueLine == null) {
                    cueInfo = null;
                } else {
                    final Pattern pattern = WebvttParserUtil.CUE_HEADER_PATTERN;
                    final Matcher matcher = pattern.matcher(cueLine);
                    if (matcher.matches()) {
                        cueInfo = WebvttParserUtil.parseCue(null, matcher, cueInput, definedStyles);
                    } else {
                        final String nextLine = cueInput.readLine(charset);
                        if (nextLine != null) {
                            final Matcher nextMatcher = pattern.matcher(nextLine);
                            if (nextMatcher.matches()) {
                                // The id line is trimmed and passed with the timing match, so
                                // parseCue can apply the styles defined so far.
                                cueInfo = WebvttParserUtil.parseCue(cueLine.trim(), nextMatcher, cueInput, definedStyles);
                            } else {
                                cueInfo = null;
                            }
                        } else {
                            cueInfo = null;
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo);
                }
            }
        }
    }

    /**
     * Forwards discarded upstream data with MediaRunnable code 1, after the same period remapping.
     */
    @Override
    public final void onUpstreamDiscarded(final int n, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new MediaRunnable(this, resolveWindowPair, mediaLoadData, 1));
        }
    }

    /**
     * Forwards DRM session acquisition with its state value n2 as ReadRunnable's argument.
     */
    @Override
    public final void onDrmSessionAcquired(final int n, final MediaPeriodId mediaPeriodId, final int n2) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new ReadRunnable(this, resolveWindowPair, n2, 1));
        }
    }

    /**
     * Forwards a downstream format change with MediaRunnable code 0.
     */
    @Override
    public final void onDownstreamFormatChanged(final int n, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new MediaRunnable(this, resolveWindowPair, mediaLoadData, 0));
        }
    }

    @Override
    public final SubtitleInputBuffer decode(final int n, final int n2, final byte[] array) {
        return com.google.android.gms.internal.play_billing.a_2.a(this, array, n, n2);
    }

    /**
     * Forwards a DRM error with its exception after the period remapping.
     */
    @Override
    public final void onDrmSessionManagerError(final int n, final MediaPeriodId mediaPeriodId, final Exception ex) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new ErrorNotifier(this, resolveWindowPair, ex, 5));
        }
    }

    /**
     * Forwards a load start with LoadRunnable code 0.
     */
    @Override
    public final void onLoadStarted(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new LoadRunnable(this, resolveWindowPair, loadEventInfo, mediaLoadData, 0));
        }
    }

    /**
     * Applies insets to a bottom sheet view: owner holds the behavior in b and a flag in a, and
     * delegate holds the paddings from before any insets. New paddings add insets to those
     * originals, so repeated calls do not accumulate. Example: LTR start 16 with left inset 24
     * gives left padding 40; in RTL the end value is used instead.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final x0_2 logTransport = (x0_2) this.owner;
        final PaddingState paddingState = (PaddingState) this.delegate;
        final int start = paddingState.start;
        final int end = paddingState.end;
        final int bottom = paddingState.bottom;
        logTransport.getClass();
        final WindowInsetsImpl insetsImpl = windowInsetsCompat.impl;
        final Insets systemInsets = insetsImpl.getInsets(7);
        final Insets gestureInsets = insetsImpl.getInsets(32);
        ((BottomSheetBehavior) logTransport.b).w = systemInsets.top;
        final boolean isRtl = CollectionUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) logTransport.b;
        if (bottomSheetBehavior.o) {
            // With o set, the bottom padding becomes the system bottom inset plus the original
            // bottom padding, and that inset is stored on the behavior.
            bottomSheetBehavior.v = windowInsetsCompat.getSystemWindowInsetBottom();
            paddingBottom = ((BottomSheetBehavior) logTransport.b).v + bottom;
        }
        final BottomSheetBehavior bottomSheetBehavior2 = (BottomSheetBehavior) logTransport.b;
        final boolean paddingLeftEnabled = bottomSheetBehavior2.p;
        final int insetLeft = systemInsets.left;
        if (paddingLeftEnabled) {
            paddingLeft = (isRtl ? end : start) + insetLeft;
        }
        final boolean paddingRightEnabled = bottomSheetBehavior2.q;
        final int insetRight = systemInsets.right;
        if (paddingRightEnabled) {
            paddingRight = (!isRtl ? end : start) + insetRight;
        }
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        final BottomSheetBehavior bottomSheetBehavior3 = (BottomSheetBehavior) logTransport.b;
        boolean marginChanged = false;
        // Margins change only when the flag is set and the value differs; layout params are
        // reapplied once at most, and only when something changed, avoiding needless relayout.
        if (bottomSheetBehavior3.s && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft;
            marginChanged = true;
        }
        if (bottomSheetBehavior3.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight;
            marginChanged = true;
        }
        if (bottomSheetBehavior3.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            view.setLayoutParams(layoutParams);
        } else if (marginChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        final boolean gestureInsetEnabled = logTransport.a;
        // With a set, the bottom gesture inset is stored in m; J() is then called when either o or
        // a is set.
        if (gestureInsetEnabled) {
            ((BottomSheetBehavior) logTransport.b).m = gestureInsets.bottom;
        }
        final BottomSheetBehavior bottomSheetBehavior4 = (BottomSheetBehavior) logTransport.b;
        if (bottomSheetBehavior4.o || gestureInsetEnabled) {
            bottomSheetBehavior4.J();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat;
    }

    /**
     * Handles fetched data if the job is still waiting on this load. Depending on the cache
     * strategy, data may be stored for caching and the job rescheduled, returning early; otherwise
     * the ready callback gets the source key and data directly.
     */
    @Override
    public final void onDataReady(final Object o) {
        final DecodeJob delegate = (DecodeJob) this.delegate;
        final LoadData loadData = (LoadData) this.owner;
        final LoadData current = delegate.loadData;
        if (current != null && current == loadData) {
            final DecodeJob delegate2 = (DecodeJob) this.delegate;
            final LoadData loadData2 = (LoadData) this.owner;
            final DecodeStrategy strategy = delegate2.helper.diskCacheStrategy;
            // Null data skips the caching branch and is passed straight to the ready callback.
            if (o != null) {
                final DataSource dataSource = loadData2.fetcher.getDataSource();
                // Strategy kind 1 never caches here; kind 2 caches anything not already from the
                // data disk cache or memory; other kinds cache only REMOTE data. Example: under
                // kind 2, data from REMOTE is cached and rescheduled.
                switch (((StrategyBase) strategy).kind) {
                    case 1:
                        break;
                    case 2:
                        if (dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE) {
                            delegate2.dataToCache = o;
                            delegate2.callback.reschedule();
                            return;
                        }
                        break;
                    default:
                        if (dataSource == DataSource.REMOTE) {
                            delegate2.dataToCache = o;
                            delegate2.callback.reschedule();
                            return;
                        }
                        break;
                }
            }
            final DecodeJobCallback callback = delegate2.callback;
            final Key sourceKey = loadData2.sourceKey;
            final com.bumptech.glide.load.data.e_2 fetcher = loadData2.fetcher;
            callback.onDataFetcherReady(sourceKey, o, fetcher, fetcher.getDataSource(), delegate2.originalKey);
        }
    }

    /**
     * Decodes the whole array, from offset 0 to its length.
     */
    @Override
    public final void parse(final byte[] array, final OutputBuffer outputBuffer, final CueConsumer cueConsumer) {
        this.decodeWebVtt(array, 0, array.length, outputBuffer, cueConsumer);
    }

    /**
     * Snapshots the value map so later registerFactory calls do not change a built NamedValues;
     * with no map it uses an empty one.
     */
    public final NamedValues build() {
        return new NamedValues((String) owner,
                (Map) delegate == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>((Map) delegate)));
    }

    @Override
    public final void onLoadCanceled(final int n, final MediaPeriodId mediaPeriodId, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new LoadRunnable(this, resolveWindowPair, loadEventInfo, mediaLoadData, 1));
        }
    }

    /**
     * Answers under the owner lock, so the result is consistent with tokenFor and remove running
     * concurrently.
     */
    public final boolean contains(WorkGenerationalId id) {
        boolean containsKey;
        synchronized (owner) {
            containsKey = ((Map) delegate).containsKey(id);
        }
        return containsKey;
    }

    @Override
    public final void reset() {
    }

    /**
     * Creates an empty file named by owner in the builder's directory. createNewFile returns false
     * if the file already exists, which is ignored, and an IOException is logged instead of
     * thrown.
     */
    public final void createMarkerFile() {
        try {
            final PopupMenuBuilder popupMenuBuilder = (PopupMenuBuilder) this.delegate;
            final String s = (String) this.owner;
            popupMenuBuilder.getClass();
            new File((File) popupMenuBuilder.directory, s).createNewFile();
        }
        catch (final IOException ex) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) this.owner, ex);
        }
    }

    /**
     * Ignores the finished task and runs the stored Callable; any exception it throws fails the
     * continuation task.
     */
    @Override
    public final Object then(final Task task) throws Exception {
        return ((Callable) this.owner).call();
    }

    @Override
    public final String toString() {
        // Kind 6 keeps two strings and prints them as "owner, delegate"; other kinds use Object's
        // form.
        switch (this.kind) {
            case 6:
                return (String) this.owner + ", " + (String) this.delegate;
            default:
                return super.toString();
        }
    }

    /**
     * Forwards the start of period loading with EventRunnable code 1.
     */
    @Override
    public final void onMediaPeriodLoadingStarted(final int n, final MediaPeriodId mediaPeriodId) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new EventRunnable(this, resolveWindowPair, 1));
        }
    }

    /**
     * Loads through the UriDataSource in owner, then, if delegate holds a non-empty list, returns
     * a copy built with that list; otherwise the loaded source is returned as is.
     */
    @Override
    public final Object load(final Uri uri, final LoaderInputStream inputStream) throws IOException {
        final ResourceSource resourceSource = (ResourceSource) ((UriDataSource) this.owner).load(uri, inputStream);
        final List list = (List) this.delegate;
        if (list != null && !list.isEmpty()) {
            return (ResourceSource) resourceSource.copy((List) this.delegate);
        }
        return resourceSource;
    }

    /**
     * Builds the standard dialog shell: no title bar, the given layout, a transparent background
     * and the bottom-to-top animation. The dialog is returned unshown, so callers wire views first
     * and then call show().
     */
    public final Dialog createDialog(final Context context, final int n) {
        Checks.checkNotNullParameter(context, "context");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(n);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(67108864);
            window.setBackgroundDrawable(new ColorDrawable(0));
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
            }
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    /**
     * Delegates to the registry in owner under this monitor, so builds do not overlap with other
     * synchronized methods on this instance.
     */
    public final synchronized ArrayList createEntryInfo(final Class clazz) {
        return ((LoadRegistry) this.owner).build(clazz);
    }

    @Override
    public final void onMediaPeriodReadingStarted(final int n, final MediaPeriodId mediaPeriodId) {
        final Pair resolveWindowPair = this.resolveWindowPair(n, mediaPeriodId);
        if (resolveWindowPair != null) {
            ((Executor) ((PlaybackHolder) this.delegate).eventHandler).post(new EventRunnable(this, resolveWindowPair, 0));
        }
    }

    // Maps a child period id to the id used by the owning playlist; null when the period is not part of it.
    public final Pair resolveWindowPair(final int windowIndex, final MediaPeriodId mediaPeriodId) {
        MediaPeriodId resolved = null;
        // A null period id is not looked up; the event still goes through with a null id and only
        // its window index shifted.
        if (mediaPeriodId != null) {
            final MediaPeriodQueue holder = (MediaPeriodQueue) this.owner;
            for (int index = 0; index < holder.mediaPeriodIds.size(); index++) {
                // Periods are matched by window sequence number; the first match wins.
                if (((MediaPeriodId) holder.mediaPeriodIds.get(index)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    final Object uid = holder.uid;
                    final int defaultIndex = PlayerConstants.defaultIndex;
                    // The child period uid is paired with the queue's uid, so ids coming from
                    // different children stay distinct.
                    resolved = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, mediaPeriodId.periodUid));
                    break;
                }
            }
            if (resolved == null) {
                return null;
            }
        }
        // Window indices are shifted by the queue's first window index. Example: windowIndex 2
        // with firstWindowIndex 5 gives 7.
        return Pair.create(windowIndex + ((MediaPeriodQueue) this.owner).firstWindowIndex, resolved);
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable is thrown as is while the
     * compiler treats it as unchecked; the RuntimeException return type only lets callers write
     * "throw sneakyThrow(t)", since no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
