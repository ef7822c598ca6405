/*
 * Wraps an existing Resources instance and answers resource lookups by forwarding each overridden
 * call to it, so this object can be handed out wherever Resources is expected while the wrapped
 * instance does the real work. The base Resources is built from the wrapped instance's assets,
 * metrics and configuration, and any method not overridden here runs on that base state rather
 * than on the delegate. Configuration updates go to the delegate, and are deferred through a
 * Handler when they arrive before the delegate field is set.
 */
package com.ralrenor.android.application;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

@Deprecated
public class ProxyResources extends Resources {
    /**
     * Delegate that serves every overridden lookup; it is final and assigned only after the super
     * constructor returns, so it is null only while that constructor is running.
     */
    private final Resources resources;
    private Runnable startTask;

    public ProxyResources(Resources res) {
        // Seeds the base class from the delegate so that members not overridden here see the same
        // assets, display metrics and configuration.
        super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
        this.resources = res;
        if (startTask != null) {
            startTask.run();
        }
    }

    @Override
    public void updateConfiguration(final Configuration config, final DisplayMetrics metrics) {
        // resources is still null while the super constructor runs, so defer the update
        if (resources == null) {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none; the posted lambda runs after the constructor has assigned resources, so
            // applyConfiguration sees a non-null delegate.
            new Handler().post(() -> applyConfiguration(config, metrics));
        } else {
            // Only the delegate is updated and super.updateConfiguration is not called, which is
            // why getConfiguration and getDisplayMetrics below read from the delegate instead of
            // the base state.
            resources.updateConfiguration(config, metrics);
        }
    }

    /**
     * Runs later from the Handler queue, so the deferred path and the direct path perform the same
     * delegate update.
     */
    private void applyConfiguration(Configuration config, DisplayMetrics metrics) {
        resources.updateConfiguration(config, metrics);
    }

    /**
     * Returns the wrapped instance itself, so any change made through it also changes what this
     * wrapper returns.
     */
    public Resources getResources() {
        return resources;
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws NotFoundException {
        return resources.getAnimation(id);
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        return resources.getBoolean(id);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return resources.getColor(id);
    }

    @Override
    @TargetApi(23)
    public int getColor(int id, Theme theme) throws NotFoundException {
        return resources.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        return resources.getColorStateList(id);
    }

    @Override
    @TargetApi(23)
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        return resources.getColorStateList(id, theme);
    }

    @Override
    public Configuration getConfiguration() {
        return resources.getConfiguration();
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        return resources.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        // Offset truncates the scaled dimension, while size rounds it and forces at least one
        // pixel for a nonzero value, so 1.5px gives 1 here and 2 from getDimensionPixelSize.
        return resources.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        return resources.getDimensionPixelSize(id);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return resources.getDisplayMetrics();
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        return resources.getDrawable(id);
    }

    @Override
    @TargetApi(21)
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        return resources.getDrawable(id, theme);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        return resources.getDrawableForDensity(id, density);
    }

    @Override
    @TargetApi(21)
    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        return resources.getDrawableForDensity(id, density, theme);
    }

    @Override
    @TargetApi(26)
    public Typeface getFont(int id) throws NotFoundException {
        return resources.getFont(id);
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        // base scales plain fractions and pbase scales parent-relative ones, so 50% with base 200
        // yields 100.
        return resources.getFraction(id, base, pbase);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // The delegate returns 0 when no resource matches, so check for 0 before using the id.
        return resources.getIdentifier(name, defType, defPackage);
    }

    @Override
    public int[] getIntArray(int id) throws NotFoundException {
        return resources.getIntArray(id);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        return resources.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        return resources.getLayout(id);
    }

    @Override
    public Movie getMovie(int id) throws NotFoundException {
        return resources.getMovie(id);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws NotFoundException {
        // quantity selects a plural category according to the delegate's current locale; it is not
        // an index into the strings.
        return resources.getQuantityString(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        return resources.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        return resources.getQuantityText(id, quantity);
    }

    @Override
    public String getResourceEntryName(int id) throws NotFoundException {
        return resources.getResourceEntryName(id);
    }

    @Override
    public String getResourceName(int id) throws NotFoundException {
        return resources.getResourceName(id);
    }

    @Override
    public String getResourcePackageName(int id) throws NotFoundException {
        return resources.getResourcePackageName(id);
    }

    @Override
    public String getResourceTypeName(int id) throws NotFoundException {
        return resources.getResourceTypeName(id);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        return resources.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return resources.getString(id, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        return resources.getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return resources.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        // Returns def instead of throwing when id is not found.
        return resources.getText(id, def);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        return resources.getTextArray(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        // The result is written into the caller's outValue; resolveRefs decides whether references
        // are followed to their final value.
        resources.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        resources.getValue(name, outValue, resolveRefs);
    }

    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        resources.getValueForDensity(id, density, outValue, resolveRefs);
    }

    @Override
    public XmlResourceParser getXml(int id) throws NotFoundException {
        return resources.getXml(id);
    }

    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        // The caller should recycle the returned TypedArray after use.
        return resources.obtainAttributes(set, attrs);
    }

    @Override
    public TypedArray obtainTypedArray(int id) throws NotFoundException {
        return resources.obtainTypedArray(id);
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        // The caller owns the returned stream and must close it, and the same holds for the
        // descriptor from openRawResourceFd.
        return resources.openRawResource(id);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        return resources.openRawResource(id, value);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        return resources.openRawResourceFd(id);
    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle) throws XmlPullParserException {
        resources.parseBundleExtra(tagName, attrs, outBundle);
    }

    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle) throws IOException, XmlPullParserException {
        // Fills outBundle from the parser's extra tags; I/O and XML errors from the delegate
        // propagate unchanged.
        resources.parseBundleExtras(parser, outBundle);
    }
}
