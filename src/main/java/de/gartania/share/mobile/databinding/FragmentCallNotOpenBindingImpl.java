/*
 * Fills the call-not-open screen's text views from formatted resource strings and forwards two
 * text-view clicks to the auth view model. Each of the five setters sets its own dirty bit.
 * executeBindings then rebuilds only the texts whose masks include a set bit: 0x32 for the
 * time-until-open text, 0x2c for the scheduled text, and 0x20 for the fixed login text and the
 * listeners. Clicks pass through two listener objects, each tagged with a source id, into
 * _internalCallbackOnClick, which reads the view model at the moment of the click.
 */
package de.gartania.share.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.gartania.share.mobile.R;

public class FragmentCallNotOpenBindingImpl extends FragmentCallNotOpenBinding implements de.gartania.share.mobile.generated.callback.OnClickListener.Listener {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The logo and the title have ids but no bound expression, and take slots 6 and 7; the
		// other views are found by their binding tags.
		sViewsWithIds.put(R.id.iv_cnoy_logo, 6);
		sViewsWithIds.put(R.id.tv_cnoy_title_message, 7);
	}

	// views
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	// listeners
	private final android.view.View.OnClickListener mCallback49;
	private final android.view.View.OnClickListener mCallback48;

	public FragmentCallNotOpenBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private FragmentCallNotOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 0: nothing here is observed, so all updates come from the setters.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[6]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
		);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvCnoy30minMessage.setTag(null);
		this.tvCnoyOpenIn.setTag(null);
		this.tvCnoyScheduledMessage.setTag(null);
		this.tvLandingPageLegalNotice.setTag(null);
		this.tvLandingPageStandardLogin.setTag(null);
		setRootTag(root);
		// listeners
		mCallback49 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 2);
		mCallback48 = new de.gartania.share.mobile.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 lies inside all three masks, so a full pass writes every text and attaches both
			// listeners.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// A value of the wrong type throws ClassCastException on the cast; for example, an Integer
		// passed for id 52 fails the cast to Long.
		if (1 == variableId) {
			setAuthViewModel((de.gartania.share.base.viewmodel.AuthViewModel) variable);
		} else if (52 == variableId) {
			setHoursTillCall((java.lang.Long) variable);
		} else if (11 == variableId) {
			setCallStart((java.lang.String) variable);
		} else if (9 == variableId) {
			setCallName((java.lang.String) variable);
		} else if (76 == variableId) {
			setMinTillCall((java.lang.Long) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setAuthViewModel(de.gartania.share.base.viewmodel.AuthViewModel AuthViewModel) {
		this.mAuthViewModel = AuthViewModel;
		synchronized (this) {
			// Bit 0x1 falls in none of the masks in executeBindings. A new auth view model
			// rewrites no view, because it is read only when a click happens.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setCallName(String CallName) {
		this.mCallName = CallName;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	public void setCallStart(String CallStart) {
		this.mCallStart = CallStart;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public void setHoursTillCall(Long HoursTillCall) {
		this.mHoursTillCall = HoursTillCall;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	public void setMinTillCall(Long MinTillCall) {
		this.mMinTillCall = MinTillCall;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(76);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and zeroing the bits under the lock lets a setter that runs during this pass
			// schedule a further pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Long hoursTillCall = mHoursTillCall;
		java.lang.String callStart = mCallStart;
		java.lang.String callName = mCallName;
		java.lang.Long minTillCall = mMinTillCall;
		java.lang.String callAndroidStringTimeUntilOpenHoursTillCallMinTillCall = null;
		java.lang.String callAndroidStringScheduledTimeCallNameCallStart = null;

		// For example, setMinTillCall sets 0x10. 0x10 & 0x32 is not zero but 0x10 & 0x2c is, so
		// only the time-until-open text is rebuilt. String.format without a locale uses the
		// default locale.
		if ((dirtyFlags & 0x32L) != 0) {

			// read tvCnoyOpenIn.getResources().getString(R.string.time_until_open) formatted with hoursTillCall, minTillCall
			callAndroidStringTimeUntilOpenHoursTillCallMinTillCall = java.lang.String.format(tvCnoyOpenIn.getResources().getString(R.string.time_until_open), hoursTillCall, minTillCall);
		}
		// Bits 0x4 and 0x8 (call start and call name) or a full pass rebuild the scheduled message
		// from the name and the start.
		if ((dirtyFlags & 0x2cL) != 0) {

			// read tvCnoyScheduledMessage.getResources().getString(R.string.scheduled_time) formatted with callName, callStart
			callAndroidStringScheduledTimeCallNameCallStart = java.lang.String.format(tvCnoyScheduledMessage.getResources().getString(R.string.scheduled_time), callName, callStart);
		}
		// Runs only in a full pass, since 0x20 is set only by invalidateAll. The value 30 is
		// formatted into login_information, and both click listeners are attached.
		if ((dirtyFlags & 0x20L) != 0) {

			TextViewBindingAdapter.setText(this.tvCnoy30minMessage, java.lang.String.format(tvCnoy30minMessage.getResources().getString(R.string.login_information),
				java.lang.Integer.valueOf(30)));
			this.tvLandingPageLegalNotice.setOnClickListener(mCallback49);
			this.tvLandingPageStandardLogin.setOnClickListener(mCallback48);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			TextViewBindingAdapter.setText(this.tvCnoyOpenIn, callAndroidStringTimeUntilOpenHoursTillCallMinTillCall);
		}
		if ((dirtyFlags & 0x2cL) != 0) {

			TextViewBindingAdapter.setText(this.tvCnoyScheduledMessage, callAndroidStringScheduledTimeCallNameCallStart);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// authViewModel
		de.gartania.share.base.viewmodel.AuthViewModel authViewModel = mAuthViewModel;
		// authViewModel != null
		boolean authViewModelJavaLangObjectNull = false;



		// Source id 1 comes from the standard-login text and 2 from the legal-notice text. When
		// the auth view model is null, the click is ignored.
		switch (sourceId) {
			case 1: {

				authViewModelJavaLangObjectNull = (authViewModel) != (null);
				if (authViewModelJavaLangObjectNull) {


					authViewModel.navigateToLoginManually();
				}
				break;
			}
			case 2: {

				authViewModelJavaLangObjectNull = (authViewModel) != (null);
				if (authViewModelJavaLangObjectNull) {


					authViewModel.navigateToAbout();
				}
				break;
			}
		}
}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	/* flag mapping
		flag 0 (0x1L): authViewModel
		flag 1 (0x2L): hoursTillCall
		flag 2 (0x4L): callStart
		flag 3 (0x8L): callName
		flag 4 (0x10L): minTillCall
		flag 5 (0x20L): null
	flag mapping end*/
}
