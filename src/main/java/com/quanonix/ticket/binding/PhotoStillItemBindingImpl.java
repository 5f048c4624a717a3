/*
 * Implements the photo item binding: a FrameLayout root with a round avatar image and a play
 * button, each taken by index from the array that mapBindings fills. Each setter stores its value,
 * sets one dirty bit, notifies the property and requests a rebind. executeBindings later copies
 * and clears the bits under the lock and updates only the views those bits affect. Clicks on the
 * two views return through _internalCallbackOnClick, which forwards the current position to the
 * matching listener.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.presenter.vModel.PhotoStillVo;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class PhotoStillItemBindingImpl extends PhotoStillItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable private static final SparseIntArray viewsWithIds = null;
  @NonNull private final FrameLayout rootLayout;
  @NonNull private final CircleImageView avatar;
  @NonNull private final ImageView playButton;
  @Nullable
  private final android.view.View.OnClickListener secondCallback;
  @Nullable
  private final android.view.View.OnClickListener firstCallback;
  /**
   * Dirty bits are 0x1 for vo, 0x2 for the first listener, 0x4 for position, 0x8 for the second
   * listener, and 0x10 set by invalidateAll. Bits 0x20 and 0x40 are set only on the local copy in
   * executeBindings.
   */
  private long dirtyFlags = -1;
  public PhotoStillItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
        includes, viewsWithIds));
  }
  private PhotoStillItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatar = (CircleImageView) bindings[1];
    this.avatar.setTag(null);
    this.playButton = (ImageView) bindings[2];
    this.playButton.setTag(null);
    setRootTag(root);
    // listeners
    this.secondCallback = new OnClickListener(this, 2);
    this.firstCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 8, 14, 240 and 19 match the values each setter passes to notifyPropertyChanged. An
      // unlisted id returns false, and a value of the wrong type throws ClassCastException.
      if (8 == variableId) {
        setVo((PhotoStillVo) variable);
      }
      else if (14 == variableId) {
        setFirstClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
      }
      else if (240 == variableId) {
        setPosition((Integer) variable);
      }
      else if (19 == variableId) {
        setSecondClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVo(@Nullable PhotoStillVo Vo) {
    this.vo = Vo;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setFirstClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener FirstClickListener) {
    this.firstClickListener = FirstClickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.position = position;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(240);
    super.requestRebind();
  }

  @Override
  public void setSecondClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener SecondClickListener) {
    this.secondClickListener = SecondClickListener;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String imageUrl = null;
    com.quanonix.ticket.app.presenter.vModel.PhotoStillVo vo = null;
    com.quanonix.mvvm.adapter.listener.OnClickListener firstClickListener = null;
    java.lang.Integer position = null;
    com.quanonix.mvvm.adapter.listener.OnClickListener secondClickListener = null;
    boolean voShowPlay = false;
    int playButtonVISIBLEPlayButtonGONE = 0;

    vo = this.vo;
    firstClickListener = this.firstClickListener;
    position = this.position;
    secondClickListener = this.secondClickListener;

    // Mask 0x11 means the vo changed or everything was invalidated. For example, after setVo with
    // showPlay true the copied flags are 0x1, so imageUrl is read and the play button becomes
    // VISIBLE. With a null vo, imageUrl stays null and the button is GONE.
    if ((dirtyFlags & 0x11L) != 0) {
            if (vo != null) {
            // read vo.showPlay
            voShowPlay = vo.showPlay;
            // read vo.imageUrl
            imageUrl = vo.imageUrl;
        }
        if((dirtyFlags & 0x11L) != 0) {
            if(voShowPlay) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // read vo.showPlay ? View.VISIBLE : View.GONE
        playButtonVISIBLEPlayButtonGONE = (voShowPlay) ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x10L) != 0) {

        // Listeners are attached only when bit 0x10 is set, which after construction means once
        // per invalidateAll. Changing a listener or the position redraws nothing, because the
        // callbacks read those fields at click time.
        this.avatar.setOnClickListener(this.firstCallback);
        this.playButton.setOnClickListener(this.secondCallback);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        // This runs together with the visibility update whenever the vo bit or the invalidate bit
        // is set, so a null image URL is still passed to loadImage.
        com.quanonix.ticket.app.ui.adapter2.BindingAdapters.loadImage(this.avatar, imageUrl);
        this.playButton.setVisibility(playButtonVISIBLEPlayButtonGONE);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // position
        java.lang.Integer position = this.position;
        // firstClickListener
        com.quanonix.mvvm.adapter.listener.OnClickListener firstClickListener = this.firstClickListener;


        boolean firstClickListenerJavaLangObjectNull = false;
        // firstClickListener != null


        firstClickListenerJavaLangObjectNull = (firstClickListener) != (null);
        // A click with no first listener set is ignored. The position may be null and is passed
        // through unchanged.
        if (firstClickListenerJavaLangObjectNull) {




            firstClickListener.onClick(position);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // position
        java.lang.Integer position = this.position;
        // secondClickListener
        com.quanonix.mvvm.adapter.listener.OnClickListener secondClickListener = this.secondClickListener;


        boolean secondClickListenerJavaLangObjectNull = false;
        // secondClickListener != null


        secondClickListenerJavaLangObjectNull = (secondClickListener) != (null);
        // The play button follows the same rule: nothing happens unless a second listener is set.
        if (secondClickListenerJavaLangObjectNull) {




            secondClickListener.onClick(position);
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field because the binding was built with zero observed local fields,
    // so no registration can report a change.
    return false;
  }
}
