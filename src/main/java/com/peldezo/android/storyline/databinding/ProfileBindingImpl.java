/*
 * Binds a profile screen to a ProfileViewModel. It watches seven LiveData values from the view
 * model and records each change as a bit in dirtyFlags. executeBindings reads and clears those
 * bits, then pushes only the affected texts, visibilities, read-only states and click handlers
 * onto the views. setViewModel and invalidateAll set bits and request a rebind, and onFieldChange
 * maps each observed LiveData slot to its bit. Row and avatar clicks go through ItemClickListener
 * instances numbered 1 to 8, which call onItemClick, which forwards to the view model. The
 * included summary binding shares the view model and lifecycle owner and is executed at the end of
 * every pass.
 */
package com.peldezo.android.storyline.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.BR;
import com.peldezo.android.storyline.R;
import com.ralrenor.android.storyline.domain.model.MedicalCenter;
import com.ralrenor.android.storyline.domain.model.Profile;
import com.ralrenor.android.storyline.domain.model.Qualification;
import com.ralrenor.android.storyline.domain.model.Role;
import com.ralrenor.android.storyline.domain.model.Specialty;
import com.ralrenor.android.storyline.domain.model.Status;
import com.ralrenor.android.storyline.domain.model.University;
import com.ralrenor.android.storyline.modules.profile.navigator.ProfileNavigator;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileInformationItemView;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileStatusView;
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModel;
import com.ralrenor.android.storyline.util.BindingAdaptersKt;

import java.util.List;

/**
 * Concrete binding for the profile layout; it also receives the ItemClickListener callbacks, so
 * one object both updates the views and turns their clicks into view-model calls.
 */
public class ProfileBindingImpl extends ProfileBinding implements com.peldezo.android.storyline.binding.listeners.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty view slots in total. Slot 1 (contentContainer) includes the summary layout, whose
        // binding lands in slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[] { "include_activity_profile_storyline_summary" }, new int[] { 18 },
                new int[] { R.layout.include_activity_profile_storyline_summary });
        sViewsWithIds = new SparseIntArray();
        // titleText has an id but no binding expression, so it only gets slot 19 and is passed to
        // the base class as a plain view.
        sViewsWithIds.put(R.id.titleText, 19);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout contentContainer;
    @NonNull
    private final ProfileStatsBaseBinding profileSummary;
    @NonNull
    private final ProfileInformationItemView specialtyItem;
    @NonNull
    private final ProfileInformationItemView workExperienceItem;
    @NonNull
    private final ProfileInformationItemView academicBackgroundItem;
    @NonNull
    private final ProfileInformationItemView identityProofItem;
    @NonNull
    private final ProfileInformationItemView postsItem;
    @NonNull
    private final ProfileInformationItemView sharedFilesItem;
    @NonNull
    private final LinearProgressIndicator loadingIndicator;
    @NonNull
    private final ProfileStatusView statusView;
    @NonNull
    private final MaterialTextView statusLabel;
    @Nullable
    private final MaterialTextView nameView2;
    @Nullable
    private final View.OnClickListener avatarLabelClickListener;
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener academicBackgroundClickListener;
    @Nullable
    private final View.OnClickListener workExperienceClickListener;
    @Nullable
    private final View.OnClickListener specialtyClickListener;
    @Nullable
    private final View.OnClickListener sharedFilesClickListener;
    @Nullable
    private final View.OnClickListener identityProofClickListener;
    @Nullable
    private final View.OnClickListener postsClickListener;

    // bits 0x1-0x40: observed LiveData fields, 0x80: view model, 0x100: bind everything
    private long dirtyFlags = -1L;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 20-element array, indexed by the slot
        // numbers above, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler below reacts only to BR._all, meaning the LiveData value itself
     * changed. It sets that LiveData's bit (here 0x20) and returns true so the base class
     * schedules a rebind. Other field ids are ignored.
     */
    private boolean onChangeAcademicBackgroundContainerVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * isCurrentUser maps to bit 0x2, which drives every subtitle, read-only flag and clickability
     * choice.
     */
    private boolean onChangeCurrentUser(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The loading indicator LiveData maps to bit 0x1.
     */
    private boolean onChangeLoadingStateVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The shared-files visibility LiveData maps to bit 0x40.
     */
    private boolean onChangeSharedFilesContainerVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The work-experience visibility LiveData maps to bit 0x8.
     */
    private boolean onChangeWorkExperienceContainerVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Profile LiveData maps to bit 0x4, which refreshes every profile-derived text and the
     * avatar.
     */
    private boolean onChangeProfile(LiveData<Profile> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Status LiveData maps to bit 0x10.
     */
    private boolean onChangeStatus(LiveData<Status> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to
        // updateLiveDataRegistration: 0 loading, 1 current user, 2 profile, 3 work experience, 4
        // status, 5 academic background, 6 shared files. Any other slot returns false, so no
        // rebind happens.
        switch (localFieldId) {
        case 0 :
            return onChangeLoadingStateVisible((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeCurrentUser((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeProfile((LiveData<Profile>) object, fieldId);
        case 3 :
            return onChangeWorkExperienceContainerVisible((LiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeStatus((LiveData<Status>) object, fieldId);
        case 5 :
            return onChangeAcademicBackgroundContainerVisible((LiveData<Boolean>) object, fieldId);
        case 6 :
            return onChangeSharedFilesContainerVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * The included summary binding needs the same owner, or its own LiveData observers would never
     * become active.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileSummary.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The flags are copied and cleared under the lock. A LiveData change that arrives while this
     * pass runs sets fresh bits and triggers another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        String postsText = null;
        boolean profileNotNull;
        boolean statusColorNotZero;
        boolean statusStringNotZero;
        String universityName;
        String postsItemSubtitle;
        String specialtyName;
        String medicalCenterService;
        String sharedFilesItemSubtitle;
        String workExperienceItemSubtitle;
        String profileName;
        String qualificationTitle;
        int sharedFilesVisibility;
        int loadingVisibility;
        String academicBackgroundItemSubtitle;
        int academicBackgroundVisibility;
        boolean readOnly;
        int statusStringResId;
        String medicalCenterName;
        String identityProofItemSubtitle;
        String avatar;
        Profile profile;
        String roleCountryText;
        int workExperienceVisibility;
        String specialtyItemSubtitle;
        int currentUserVisibility;
        int statusColorResId;
        int roleDrawableResId;
        boolean isCurrentUser;
        // 0x1ff covers the seven LiveData bits, the view-model bit 0x80 and the full-rebind bit
        // 0x100. Each block below tests its own bit together with 0x180. For example, 0x181 is
        // 0x100 | 0x80 | 0x1, so a new view model or a full rebind re-reads every LiveData.
        if (((dirtyFlags & 0x1ffL) != 0)) {
            if (((dirtyFlags & 0x181L) != 0)) {
                LiveData<Boolean> isLoadingStateVisible = null;
                if (viewModel != null) {
                    isLoadingStateVisible = viewModel.isLoadingStateVisible();
                }
                // This re-points slot 0 at the view model's current LiveData and drops any
                // observer on a previous one. With no view model, null is passed and the slot
                // stops observing.
                updateLiveDataRegistration(0, isLoadingStateVisible);

                // safeUnbox turns a null or unset value into false, so the indicator is hidden
                // until the view model reports loading.
                boolean loadingStateVisible = ViewDataBinding.safeUnbox(
                        isLoadingStateVisible != null ? isLoadingStateVisible.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (loadingStateVisible) {
                        // Branch bits above 0x100 are set only on the local copy. Some of them,
                        // such as 0x10000, 0x400000 and 0x400000000, gate the resource lookups
                        // further down.
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // INVISIBLE keeps the indicator's space in the layout, whereas the row blocks use
                // GONE to collapse it.
                loadingVisibility = (loadingStateVisible ? View.VISIBLE : View.INVISIBLE);
            }
            else {
                // This default is never applied, because the loadingIndicator update is gated by
                // the same 0x181 mask.
                loadingVisibility = 0;
            }
            if (((dirtyFlags & 0x182L) != 0)) {
                LiveData<Boolean> currentUser = null;
                if (viewModel != null) {
                    currentUser = viewModel.isCurrentUser();
                }
                updateLiveDataRegistration(1, currentUser);

                // A missing view model or a null value yields false, so the screen falls back to
                // the read-only variant.
                isCurrentUser = ViewDataBinding.safeUnbox(currentUser != null ? currentUser.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isCurrentUser) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000L;
                    }
                }

                // Each row picks one of two string resources: the plain one when isCurrentUser is
                // true, the _read_only one otherwise. The string is read through that row's own
                // Resources.
                if (isCurrentUser) {
                    postsItemSubtitle = postsItem.getResources().getString(R.string.posts_item_title);
                }
                else {
                    postsItemSubtitle = postsItem.getResources().getString(R.string.posts_item_title_read_only);
                }
                if (isCurrentUser) {
                    workExperienceItemSubtitle = workExperienceItem.getResources().getString(R.string.work_experience_item_title);
                }
                else {
                    workExperienceItemSubtitle = workExperienceItem.getResources().getString(R.string.work_experience_title_read_only);
                }
                // For another user's profile, secondRowContainer is removed from the layout, not
                // just hidden.
                currentUserVisibility = (isCurrentUser ? View.VISIBLE : View.GONE);
                identityProofItemSubtitle = identityProofItem.getResources()
                        .getString(isCurrentUser ? R.string.identity_proof_item_title : R.string.identity_proof_item_title_read_only);
                if (isCurrentUser) {
                    sharedFilesItemSubtitle = sharedFilesItem.getResources().getString(R.string.shared_files_item_title);
                }
                else {
                    sharedFilesItemSubtitle = sharedFilesItem.getResources().getString(R.string.shared_files_item_title_read_only);
                }
                if (isCurrentUser) {
                    academicBackgroundItemSubtitle = academicBackgroundItem.getResources().getString(R.string.academic_background_title);
                }
                else {
                    academicBackgroundItemSubtitle = academicBackgroundItem.getResources().getString(R.string.academic_background_title_read_only);
                }
                specialtyItemSubtitle = specialtyItem.getResources()
                        .getString(isCurrentUser ? R.string.specialty_item_title : R.string.specialty_title_read_only);
                // Passed to all six ProfileInformationItemView rows below, so they all switch
                // between editable and read-only together.
                readOnly = !isCurrentUser;
            }
            else {
                // Defaults for when isCurrentUser did not change. They are never applied, since
                // every view using them is gated by 0x182.
                academicBackgroundItemSubtitle = null;
                specialtyItemSubtitle = null;
                postsItemSubtitle = null;
                sharedFilesItemSubtitle = null;
                workExperienceItemSubtitle = null;
                identityProofItemSubtitle = null;
                isCurrentUser = false;
                currentUserVisibility = 0;
                readOnly = false;
            }
            if (((dirtyFlags & 0x184L) != 0)) {
                LiveData<Profile> profileLiveData = null;
                if (viewModel != null) {
                    // A null profile, whether from a missing view model or an unset LiveData,
                    // makes every profile-derived value below null and roleDrawableResId 0.
                    profileLiveData = viewModel.getProfile();
                }
                updateLiveDataRegistration(2, profileLiveData);

                if (profileLiveData != null) {
                    profile = profileLiveData.getValue();
                }
                else {
                    profile = null;
                }
                Specialty specialty;
                Role role;
                List<MedicalCenter> medicalCenters;
                List<Qualification> qualifications;
                if (profile != null) {
                    // getRoleCountryText takes a Context, here the root view's, so it can resolve
                    // resources.
                    roleCountryText = profile.getRoleCountryText(getRoot().getContext());
                    profileName = profile.getName();
                    medicalCenters = profile.getMedicalCenters();
                    avatar = profile.getAvatar();
                    qualifications = profile.getQualifications();
                    specialty = profile.getSpecialty();
                    role = profile.getRole();
                }
                else {
                    medicalCenters = null;
                    qualifications = null;
                    roleCountryText = null;
                    profileName = null;
                    avatar = null;
                    specialty = null;
                    role = null;
                }
                // profileNotNull later chooses between the plural posts count (bit 0x400000000)
                // and the R.string.NA text.
                profileNotNull = profile != null;
                if ((dirtyFlags & 0x184L) != 0) {
                    if (profileNotNull) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }

                MedicalCenter medicalCenter = null;
                if (medicalCenters != null) {
                    // getFromList returns null instead of throwing for an empty list, so an empty
                    // list leaves the rows with null text. Only the first medical center is used,
                    // and below only its first service, the first qualification and that
                    // qualification's first title.
                    medicalCenter = ViewDataBinding.getFromList(medicalCenters, 0);
                }
                Qualification qualification = null;
                if (qualifications != null) {
                    qualification = ViewDataBinding.getFromList(qualifications, 0);
                }
                if (specialty != null) {
                    specialtyName = specialty.getName();
                }
                else {
                    specialtyName = null;
                }
                // 0 stands for "no role drawable" and is handed as-is to setStartImageDrawable.
                roleDrawableResId = role != null ? role.getDrawableResId() : 0;
                List<String> services;
                if (medicalCenter != null) {
                    medicalCenterName = medicalCenter.getName();
                    services = medicalCenter.getService();
                }
                else {
                    services = null;
                    medicalCenterName = null;
                }
                University university;
                List<String> titles;
                if (qualification != null) {
                    titles = qualification.getTitle();
                    university = qualification.getUniversity();
                }
                else {
                    titles = null;
                    university = null;
                }
                // With a medical center that has services ["A", "B"], the work-experience subtitle
                // becomes "A".
                if (services != null) {
                    medicalCenterService = ViewDataBinding.getFromList(services, 0);
                }
                else {
                    medicalCenterService = null;
                }
                if (titles != null) {
                    qualificationTitle = ViewDataBinding.getFromList(titles, 0);
                }
                else {
                    qualificationTitle = null;
                }
                if (university != null) {
                    universityName = university.getName();
                }
                else {
                    universityName = null;
                }
            }
            else {
                // The profile LiveData did not change, so these defaults go unused: all profile
                // views are gated by 0x184.
                qualificationTitle = null;
                medicalCenterService = null;
                universityName = null;
                profile = null;
                roleCountryText = null;
                medicalCenterName = null;
                profileName = null;
                specialtyName = null;
                avatar = null;
                roleDrawableResId = 0;
                profileNotNull = false;
            }
            if (((dirtyFlags & 0x188L) != 0)) {
                LiveData<Boolean> workExperienceContainerVisible1 = null;
                if (viewModel != null) {
                    workExperienceContainerVisible1 = viewModel.isWorkExperienceContainerVisible();
                }
                updateLiveDataRegistration(3, workExperienceContainerVisible1);

                boolean workExperienceContainerVisible = ViewDataBinding.safeUnbox(workExperienceContainerVisible1 != null
                        ? workExperienceContainerVisible1.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    if (workExperienceContainerVisible) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // GONE collapses the work-experience row when the view model reports it hidden or
                // has no value.
                workExperienceVisibility = (workExperienceContainerVisible ? View.VISIBLE : View.GONE);
            }
            else {
                workExperienceVisibility = 0;
            }
            if (((dirtyFlags & 0x190L) != 0)) {
                LiveData<Status> status = null;
                if (viewModel != null) {
                    status = viewModel.getStatus();
                }
                updateLiveDataRegistration(4, status);

                // A null status makes both resource ids 0, which the fallbacks further down
                // handle.
                Status status0 = null;
                if (status != null) {
                    status0 = status.getValue();
                }
                if (status0 != null) {
                    statusColorResId = status0.getColorResId();
                    statusStringResId = status0.getStringResId();
                }
                else {
                    statusStringResId = 0;
                    statusColorResId = 0;
                }
                // A resource id of 0 means "none". These checks keep getString and getColor from
                // ever being called with 0.
                statusColorNotZero = statusColorResId != 0;
                statusStringNotZero = statusStringResId != 0;
                if ((dirtyFlags & 0x190L) != 0) {
                    if (statusColorNotZero) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (((dirtyFlags & 0x190L) != 0)) {
                    if (statusStringNotZero) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            else {
                statusStringResId = 0;
                statusColorResId = 0;
                statusColorNotZero = false;
                statusStringNotZero = false;
            }
            // The academic-background row collapses with GONE when its LiveData is false or unset.
            if (((dirtyFlags & 0x1a0L) != 0)) {
                LiveData<Boolean> academicBackgroundContainerVisible1 = null;
                if (viewModel != null) {
                    academicBackgroundContainerVisible1 = viewModel.isAcademicBackgroundContainerVisible();
                }
                updateLiveDataRegistration(5, academicBackgroundContainerVisible1);

                boolean academicBackgroundContainerVisible = ViewDataBinding.safeUnbox(academicBackgroundContainerVisible1 != null
                        ? academicBackgroundContainerVisible1.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (academicBackgroundContainerVisible) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                academicBackgroundVisibility = (academicBackgroundContainerVisible ? View.VISIBLE : View.GONE);
            }
            else {
                academicBackgroundVisibility = 0;
            }
            // The shared-files LiveData controls firstRowContainer, which also carries the
            // shared-files click listener.
            if (((dirtyFlags & 0x1c0L) != 0)) {
                LiveData<Boolean> sharedFilesContainerVisible1 = null;
                if (viewModel != null) {
                    sharedFilesContainerVisible1 = viewModel.isSharedFilesContainerVisible();
                }
                updateLiveDataRegistration(6, sharedFilesContainerVisible1);

                boolean sharedFilesContainerVisible = ViewDataBinding.safeUnbox(sharedFilesContainerVisible1 != null
                        ? sharedFilesContainerVisible1.getValue() : null);
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (sharedFilesContainerVisible) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                sharedFilesVisibility = (sharedFilesContainerVisible ? View.VISIBLE : View.GONE);
            }
            else {
                sharedFilesVisibility = 0;
            }
        }
        else {
            // Nothing in 0x1ff was set, so every value gets a default. None is applied, because
            // every view update below is gated by a mask inside 0x1ff.
            medicalCenterName = null;
            universityName = null;
            specialtyName = null;
            qualificationTitle = null;
            profileName = null;
            medicalCenterService = null;
            avatar = null;
            roleCountryText = null;
            profile = null;
            sharedFilesItemSubtitle = null;
            postsItemSubtitle = null;
            identityProofItemSubtitle = null;
            academicBackgroundItemSubtitle = null;
            workExperienceItemSubtitle = null;
            specialtyItemSubtitle = null;
            statusColorResId = 0;
            roleDrawableResId = 0;
            currentUserVisibility = 0;
            statusStringResId = 0;
            isCurrentUser = false;
            loadingVisibility = 0;
            academicBackgroundVisibility = 0;
            workExperienceVisibility = 0;
            readOnly = false;
            sharedFilesVisibility = 0;
            profileNotNull = false;
            statusColorNotZero = false;
            statusStringNotZero = false;
        }
        // flag mapped values
        String statusText = null;
        // The string is resolved only on the branch where statusStringResId was non-zero.
        if ((dirtyFlags & 0x10000L) != 0) {
            statusText = getRoot().getContext().getString(statusStringResId);
        }
        int statusColor = 0;
        // Resolves the colour resource into a colour value through the root view's context.
        if ((dirtyFlags & 0x400000L) != 0) {
            statusColor = getRoot().getContext().getColor(statusColorResId);
        }
        String postsQuantityText = null;
        // This branch runs only when a non-null profile was read in this pass.
        if ((dirtyFlags & 0x400000000L) != 0) {
            int posts = 0;
            if (profile != null) {
                posts = profile.getPosts();
            }
            // getQuantityString picks the plural form that fits posts and formats the count into
            // it. For example, posts = 3 selects the "other" form with 3 inserted.
            Resources resources = nameView2.getResources();
            int postsPluralResId = R.plurals.profile_posts;
            resources.getQuantityString(postsPluralResId, posts, Integer.valueOf(posts));
            postsQuantityText = nameView2.getResources().getQuantityString(postsPluralResId, posts, Integer.valueOf(posts));
        }
        // Status views update only when the status, the view model or a full rebind is pending.
        boolean statusChanged = (dirtyFlags & 0x190L) != 0;
        int statusTextColor;
        String statusLabelText;
        if (statusChanged) {
            // With no string id the label text is cleared. With no colour id the label uses
            // R.color.status_signOut instead of the status colour.
            statusLabelText = statusStringNotZero ? statusText : null;
            statusTextColor = !statusColorNotZero ? ViewDataBinding.getColorFromResource(statusLabel, R.color.status_signOut) : statusColor;
        }
        else {
            statusLabelText = null;
            statusTextColor = 0;
        }
        // Without a profile, nameView2 shows R.string.NA rather than a post count.
        if ((dirtyFlags & 0x184L) != 0) {
            if (profileNotNull) {
                postsText = postsQuantityText;
            }
            else {
                postsText = nameView2.getResources().getString(R.string.NA);
            }
        }
        // flag mapped values ends

        // target views
        if (((dirtyFlags & 0x184L) != 0)) {
            // When avatar is null or fails to load, the avatar shows ic_mask_male as its
            // placeholder drawable.
            ImageView avatarView = this.profileImage;
            BindingAdaptersKt.setImageUri(avatarView, avatar,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_mask_male), false, true);
            specialtyItem.setTitle(specialtyName);
            workExperienceItem.setSubtitle(medicalCenterService);
            workExperienceItem.setTitle(medicalCenterName);
            // The academic-background row shows the university as its place and the first
            // qualification title as its title.
            academicBackgroundItem.setPlace(universityName);
            academicBackgroundItem.setTitle(qualificationTitle);
            TextViewBindingAdapter.setText(nameView2, postsText);
            TextViewBindingAdapter.setText(nameView, profileName);
            // emailView shows the role and country text, with the role's drawable at its start;
            // the other three sides get 0.
            TextViewBindingAdapter.setText(emailView, roleCountryText);
            BindingAdaptersKt.setStartImageDrawable(emailView, roleDrawableResId, 0, 0, 0);
        }
        if (((dirtyFlags & 0x182L) != 0)) {
            // setOnClick attaches the listener and sets clickability from isCurrentUser, so the
            // avatar and the status label respond only on the user's own profile.
            ViewBindingAdapter.setOnClick(this.profileImage, avatarClickListener, isCurrentUser);
            secondRowContainer.setVisibility(currentUserVisibility);
            specialtyItem.setItemSubtitle(specialtyItemSubtitle);
            specialtyItem.setReadOnly(readOnly);
            workExperienceItem.setItemSubtitle(workExperienceItemSubtitle);
            workExperienceItem.setReadOnly(readOnly);
            academicBackgroundItem.setItemSubtitle(academicBackgroundItemSubtitle);
            academicBackgroundItem.setReadOnly(readOnly);
            identityProofItem.setItemSubtitle(identityProofItemSubtitle);
            identityProofItem.setReadOnly(readOnly);
            postsItem.setItemSubtitle(postsItemSubtitle);
            postsItem.setReadOnly(readOnly);
            sharedFilesItem.setItemSubtitle(sharedFilesItemSubtitle);
            sharedFilesItem.setReadOnly(readOnly);
            ViewBindingAdapter.setOnClick(statusLabel, avatarLabelClickListener, isCurrentUser);
        }
        // The click listeners are final and never change, so they are attached only on a full
        // rebind. Each listener's number decides which branch of onItemClick runs.
        if (((dirtyFlags & 0x100L) != 0)) {
            secondRowContainer.setOnClickListener(identityProofClickListener);
            thirdRowContainer.setOnClickListener(postsClickListener);
            this.firstRowContainer.setOnClickListener(sharedFilesClickListener);
            specialtyItem.setOnClickListener(specialtyClickListener);
            workExperienceItem.setOnClickListener(workExperienceClickListener);
            academicBackgroundItem.setOnClickListener(academicBackgroundClickListener);
        }
        if (((dirtyFlags & 0x1c0L) != 0)) {
            this.firstRowContainer.setVisibility(sharedFilesVisibility);
        }
        // The summary binding is handed the view model only when it changes or on a full rebind;
        // its own LiveData then drives its views.
        if (((dirtyFlags & 0x180L) != 0)) {
            profileSummary.setViewModel(viewModel);
        }
        if (((dirtyFlags & 0x188L) != 0)) {
            workExperienceItem.setVisibility(workExperienceVisibility);
        }
        if (((dirtyFlags & 0x1a0L) != 0)) {
            academicBackgroundItem.setVisibility(academicBackgroundVisibility);
        }
        if (((dirtyFlags & 0x181L) != 0)) {
            loadingIndicator.setVisibility(loadingVisibility);
        }
        // statusView receives the raw colour resource id, while statusLabel receives the resolved
        // colour or the sign-out fallback.
        if (statusChanged) {
            statusView.setStatusColor(statusColorResId);
            TextViewBindingAdapter.setText(statusLabel, statusLabelText);
            statusLabel.setTextColor(statusTextColor);
        }

        // batch finished
        ViewDataBinding.executeBindingsOn(profileSummary);
    }

    /**
     * Pending work counts if this binding has dirty bits or the included summary binding has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (profileSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setting only 0x100 is enough, because every block tests it. Any other pending bits are
     * replaced, since the full pass redoes their work anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        profileSummary.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 0x80 makes the next pass re-read and re-register all seven LiveData.
     * notifyPropertyChanged tells observers of BR.viewModel, and the rebind is scheduled.
     */
    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * itemPosition is the number each ItemClickListener got in the constructor. 1 (avatar) and 2
     * (status label) both call onAvatarClicked, and 3 to 8 each open one ProfileNavigator
     * destination. Clicks with no view model, or with an unknown number, do nothing.
     */
    @Override
    public final void onItemClick(int itemPosition, View itemView) {
        @Nullable Boolean viewModelNotNull = null;
        switch(itemPosition) {
        case 2: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onAvatarClicked();
            }
            break;
        }
        case 1: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onAvatarClicked();
            }
            break;
        }
        case 8: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onDestinationClicked(ProfileNavigator.Destination.ACADEMIC_BACKGROUND);
            }
            break;
        }
        case 7: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onDestinationClicked(ProfileNavigator.Destination.WORK_EXPERIENCE);
            }
            break;
        }
        case 6: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onDestinationClicked(ProfileNavigator.Destination.SPECIALTY);
            }
            break;
        }
        case 5: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onDestinationClicked(ProfileNavigator.Destination.SHARED_FILES);
            }
            break;
        }
        case 4: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onDestinationClicked(ProfileNavigator.Destination.IDENTITY_PROOF);
            }
            break;
        }
        case 3: {
            ProfileViewModel viewModel = this.viewModel;
            viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onDestinationClicked(ProfileNavigator.Destination.POSTS);
            }
            break;
        }
        }
    }

    /**
     * Seven local fields match the seven LiveData slots that onFieldChange handles. The array
     * slots passed to super fill the base-class view fields.
     */
    private ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, 7
            , (ShapeableImageView) bindings[3]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[19]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view, so the tag is
        // free for normal use afterwards.
        this.profileImage.setTag(null);
        this.secondRowContainer.setTag(null);
        this.thirdRowContainer.setTag(null);
        this.firstRowContainer.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        // Registering the summary as a contained binding ties it to this binding's rebind cycle.
        this.profileSummary = (ProfileStatsBaseBinding) bindings[18];
        setContainedBinding(this.profileSummary);
        this.specialtyItem = (ProfileInformationItemView) bindings[12];
        this.specialtyItem.setTag(null);
        this.workExperienceItem = (ProfileInformationItemView) bindings[13];
        this.workExperienceItem.setTag(null);
        this.academicBackgroundItem = (ProfileInformationItemView) bindings[14];
        this.academicBackgroundItem.setTag(null);
        this.identityProofItem = (ProfileInformationItemView) bindings[15];
        this.identityProofItem.setTag(null);
        this.postsItem = (ProfileInformationItemView) bindings[16];
        this.postsItem.setTag(null);
        this.sharedFilesItem = (ProfileInformationItemView) bindings[17];
        this.sharedFilesItem.setTag(null);
        this.loadingIndicator = (LinearProgressIndicator) bindings[2];
        this.loadingIndicator.setTag(null);
        this.statusView = (ProfileStatusView) bindings[4];
        this.statusView.setTag(null);
        this.statusLabel = (MaterialTextView) bindings[7];
        this.statusLabel.setTag(null);
        this.nameView2 = (MaterialTextView) bindings[9];
        this.nameView2.setTag(null);
        this.nameView.setTag(null);
        this.emailView.setTag(null);
        setRootTag(root);
        // These numbers must match the case labels in onItemClick. A listener built with an
        // unmatched number would produce clicks that do nothing.
        academicBackgroundClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 8);
        workExperienceClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 7);
        specialtyClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 6);
        sharedFilesClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 5);
        identityProofClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 4);
        postsClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 3);
        avatarLabelClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 2);
        avatarClickListener = new com.peldezo.android.storyline.binding.listeners.ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings performs a full bind, including the
        // click listeners.
        invalidateAll();
    }

    /**
     * Only BR.viewModel belongs to this layout. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
