/*
 * Base for a chain of payment discount layers. Each layer wraps another through delegate and keeps
 * its own list of options in items. Subclass getters answer from their own selection and otherwise
 * pass the call to the delegate, while setTitle, clear and getSelectionMap walk down the chain
 * here.
 */
package com.quanonix.ticket.app.presenter.decorator;

import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;

import java.util.HashMap;

public abstract class FavourableDecorator<T> {

  /**
   * Shared "nothing" value for error codes, positions and amounts.
   */
  public static final int NONE = -1;

  protected FavourableDecorator delegate;
  protected T items;
  protected String title;
  protected Object[] extras;

  public FavourableDecorator(FavourableDecorator delegate, T items) {
    // A delegate whose chain already contains this object is dropped, which leaves delegate null,
    // so the chain cannot loop.
    if (!containsSelf(delegate)) {
      this.delegate = delegate;
    }
    this.items = items;
  }

  boolean containsSelf(FavourableDecorator delegate) {
    FavourableDecorator d = delegate;

    while (d != null) {
      if (d == this) {
        return true;
      }
      d = d.delegate;
    }

    return false;
  }

  public FavourableDecorator(FavourableDecorator delegate, T items, PayInfoVo payInfoVo, int privilegeId) {
  }

  public void setDelegate(FavourableDecorator delegate, T items) {
    // Only a direct self-reference is rejected here, not a longer loop.
    if (this != delegate) {
      this.delegate = delegate;
    }
    this.items = items;
  }

  public abstract Object getSelectedItem();

  public abstract String getLabel();

  public abstract boolean isAvailable();

  public abstract  String selectItem(int position);

  public abstract void selectDefault();

  public void refresh(Object... objects) {
  }

  public void setTitle(String title) {
    this.title = title;
    if (delegate != null) {
      delegate.setTitle(title);
    }
  }

  public abstract int getErrorCode();

  public abstract int getRemainder();

  public abstract String getDisplayText();

  public abstract String getSummaryText();

  public abstract String getDetailText();

  public void clear() {
    if (this.delegate != null) {
      delegate.clear();
    }
    // Runs after the delegate's own clear, so the whole chain is released from the top down.
    this.delegate = null;
    this.items = null;
  }

  public HashMap<String, Integer> getSelectionMap() {
    if (delegate != null) {
      HashMap<String, Integer> selectedMap = delegate.getSelectionMap();
      if (selectedMap != null && !selectedMap.isEmpty()) {
        return selectedMap;
      }
    }
    return null;
  }

  public boolean isLimitReached() {
    return false;
  }

  public boolean isPartiallyCovered() {
    return false;
  }

  public abstract long getDiscountAmount();
}
