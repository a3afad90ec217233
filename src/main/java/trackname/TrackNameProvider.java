/*
 * Turns a media3 Format into a readable track label for the player's track menus. It first infers
 * the track type, from the MIME type, then the codecs, then the video size or audio fields. From
 * that it builds a label out of parts such as role, resolution, bitrate, language and channel
 * layout. Those parts are joined with the localized list pattern, and a localized "unknown" is
 * used when nothing remains. Using the same Resources, the class also acts as a Glide factory that
 * loads resource ids as streams, and as a transcoder from Bitmap to BitmapDrawable.
 */
package trackname;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.velbevel.iptvxtreamplayer.R;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.InputStream;
import java.util.Locale;

public final class TrackNameProvider implements androidx.media3.ui.TrackNameProvider, ModelLoaderFactory<Integer, InputStream>, ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public TrackNameProvider(Resources resources) {
        // Forces an exception at construction if resources is null.
        resources.getClass();
        this.resources = resources;
    }

    public String formatBitrate(Format format) {
        // A bitrate of -1 means the value is unknown and gives an empty part. Otherwise it is
        // given in megabits: 2,500,000 becomes 2.5.
        return format.bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1000000.0f));
    }

    public String buildLanguageLabel(Format format) {
        String language = format.language;
        String trackName = "";
        // An empty tag and the "und" (undetermined) language code give no language part.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale locale;
            if (Util.SDK_INT >= 21) {
                locale = Locale.forLanguageTag(language);
            } else {
                locale = new Locale(language);
            }
            Locale defaultDisplay = Util.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            trackName = locale.getDisplayName(defaultDisplay);
            if (!TextUtils.isEmpty(trackName)) {
                try {
                    // Upper-cases the first code point in the display locale, so a name like
                    // "español" becomes "Español". A name without a first code point is left as it
                    // is.
                    int firstCharIndex = trackName.offsetByCodePoints(0, 1);
                    trackName = trackName.substring(0, firstCharIndex).toUpperCase(defaultDisplay) + trackName.substring(firstCharIndex);
                } catch (IndexOutOfBoundsException e) {
                    // the name is kept as it is
                }
            } else {
                trackName = "";
            }
        }
        String roleLabel = buildRoleLabel(format);
        trackName = joinLabels(trackName, roleLabel);
        // When neither language nor role gives text, the format's own label is used, and then ""
        // if that is empty too.
        if (TextUtils.isEmpty(trackName)) {
            trackName = format.label;
            return TextUtils.isEmpty(trackName) ? "" : trackName;
        }
        return trackName;
    }

    public String buildRoleLabel(Format format) {
        // Role bits 2, 4 and 8 add the alternate, supplementary and commentary labels in that
        // order. Either of the bits 64 and 1024 adds one closed-captions label.
        String str = (format.roleFlags & 2) != 0 ? resources.getString(R.string.exo_track_role_alternate) : "";
        if ((format.roleFlags & 4) != 0) {
            str = joinLabels(str, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            str = joinLabels(str, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((format.roleFlags & 1088) == 0) {
            return str;
        }
        return joinLabels(str, resources.getString(R.string.exo_track_role_closed_captions));
    }

    public String getTrackName(Format format) {
        String formatBitrate;
        String channelLabel;
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        // Inference order for an unknown MIME type: a video codec string gives video (2), and an
        // audio one gives audio (1). Next, any known width or height gives video. Next, a known
        // channel count or sample rate gives audio. Otherwise the type stays unknown (-1).
        if (trackType == -1) {
            String codecs = format.codecs;
            if (MimeTypes.getVideoMediaMimeType(codecs) != null) {
                trackType = 2;
            } else if (MimeTypes.getAudioMediaMimeType(codecs) != null) {
                trackType = 1;
            } else {
                if (width == -1 && height == -1) {
                    if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 2;
                }
            }
        }
        String trackName = "";
        if (trackType == 2) {
            String roleLabel = buildRoleLabel(format);
            String resolution = (width == -1 || height == -1) ? "" : resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height));
            formatBitrate = formatBitrate(format);
            trackName = joinLabels(roleLabel, resolution, formatBitrate);
        } else if (trackType == 1) {
            // 1 channel is mono, 2 is stereo, 6 or 7 is 5.1, and 8 is 7.1. Any other positive
            // count is plain surround, and an unknown count adds nothing.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount != 1) {
                    if (channelCount == 2) {
                        channelLabel = resources.getString(R.string.exo_track_stereo);
                    } else if (channelCount != 6 && channelCount != 7) {
                        if (channelCount != 8) {
                            channelLabel = resources.getString(R.string.exo_track_surround);
                        } else {
                            channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
                        }
                    } else {
                        channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
                    }
                } else {
                    channelLabel = resources.getString(R.string.exo_track_mono);
                }
            } else {
                channelLabel = "";
            }
            formatBitrate = formatBitrate(format);
            trackName = joinLabels(buildLanguageLabel(format), channelLabel, formatBitrate);
        } else {
            // Text and unknown tracks are named by language, role and label only.
            trackName = buildLanguageLabel(format);
        }
        return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
    }

    /**
     * Skips empty parts and nests the list pattern. For "English", "Stereo" and "" it returns the
     * pattern applied once to "English" and "Stereo". A null part would throw at text.length().
     */
    public String joinLabels(String... labels) {
        String combined = "";
        for (String text : labels) {
            if (text.length() > 0) {
                if (TextUtils.isEmpty(combined)) {
                    combined = text;
                } else {
                    combined = resources.getString(R.string.exo_item_list, combined, text);
                }
            }
        }
        return combined;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        if (resource == null) {
            return null;
        } else {
            // A null source resource is passed through as null instead of being wrapped.
            return LazyBitmapDrawableResource.obtain(resources, resource);
        }
    }

    @Override
    public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory registry) {
        // ResourceLoader turns a resource id into a Uri and hands it to this Uri-to-stream loader
        // taken from the registry.
        ModelLoader<Uri, InputStream> streamLoader = registry.build(Uri.class, InputStream.class);
        return new ResourceLoader<>(resources, streamLoader);
    }

    @Override
    public void teardown() {
    }

    /**
     * Each variant stores resources as given. Unlike the one-argument constructor, this one does
     * not reject null.
     */
    public TrackNameProvider(Resources resources, int variant) {
        if (variant != 1) {
            this.resources = resources;
            return;
        }
        this.resources = resources;
    }
}
