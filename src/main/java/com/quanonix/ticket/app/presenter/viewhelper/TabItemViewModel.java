/*
 * A data-binding model for one tab. It holds resource ids for the selected and unselected states,
 * a title, a position, a skin and optional image paths. From these it derives iconTextRes and
 * tabIcon. A setter that changes a bound value notifies its own BR id plus the derived ids that
 * read it, so views query getIconTextRes and getTabIcon again; setPos and setLogic send no
 * notification.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.TabItemContract;
import com.quanonix.ticket.common.util.AppUtils;

public class TabItemViewModel extends BaseObservable
  implements TabItemContract.View
{

    public TabItemViewModel()
    {
    }

    /**
     * Sends no notifications; values given here are simply read when the view first binds.
     */
    public TabItemViewModel(int selectIconTextRes, int unselectIconTextRes, int titleTextRes, int pos, boolean selected)
    {
        this.selectIconTextRes = selectIconTextRes;
        this.unselectIconTextRes = unselectIconTextRes;
        this.titleTextRes = titleTextRes;
        this.pos = pos;
        this.selected = selected;
    }

    @Override
    public void setSelectIconTextRes(int res)
    {
        // Only a real change notifies; both derived properties read this id while the tab is
        // selected.
        if(selectIconTextRes != res)
        {
            selectIconTextRes = res;
            notifyPropertyChanged(BR.iconTextRes);
            notifyPropertyChanged(BR.tabIcon);
        }
    }

    @Override
    public void setUnselectIconTextRes(int res)
    {
        if(unselectIconTextRes != res)
        {
            unselectIconTextRes = res;
            notifyPropertyChanged(BR.iconTextRes);
        }
    }

    @Override
    public String getIconTextRes()
    {
        // icon-font text is only shown while no image paths are set
        if(AppUtils.getInstance().isEmpty(imageNormalPath) && AppUtils.getInstance().isEmpty(imageSelectedPath))
        {
            // The same ids are resolved as strings here and as drawables in getTabIcon. Example:
            // with imageSelectedPath set and imageNormalPath empty, an unselected tab gets ""
            // here, because this branch needs both paths empty. getTabIcon still returns the
            // unselected drawable, because it checks only imageNormalPath.
            if(isSelected())
                return TicketApplication.getStr(selectIconTextRes);
            else
                return TicketApplication.getStr(unselectIconTextRes);
        } else
        {
            return "";
        }
    }

    @Override
    public void setTitleTextRes(int res)
    {
        if(titleTextRes != res)
        {
            titleTextRes = res;
            notifyPropertyChanged(BR.titleTextRes);
        }
    }

    @Override
    public int getTitleTextRes()
    {
        return titleTextRes;
    }

    @Override
    public void setPos(int position)
    {
        pos = position;
    }

    @Override
    public int getPos()
    {
        return pos;
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Selection feeds all three bound outputs: the selected flag, the icon text and the icon
        // drawable.
        if(this.selected != selected)
        {
            this.selected = selected;
            notifyPropertyChanged(BR.selected);
            notifyPropertyChanged(BR.iconTextRes);
            notifyPropertyChanged(BR.tabIcon);
        }
    }

    @Override
    public Drawable getTabIcon()
    {
        // a set image path replaces the bundled drawable
        if(isSelected())
        {
            if(!AppUtils.getInstance().isEmpty(imageSelectedPath))
                return null;
            else
                return TicketApplication.getDrawableRes(selectIconTextRes);
        }
        if(!AppUtils.getInstance().isEmpty(imageNormalPath))
            return null;
        else
            return TicketApplication.getDrawableRes(unselectIconTextRes);
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setLogic(TabItemContract.Logic logic)
    {
        this.logic = logic;
    }

    @Override
    public TabItemContract.Logic getLogic()
    {
        return logic;
    }

    @Override
    public void setSkin(Skin skin)
    {
        // Reference comparison, so passing the same Skin object again does nothing.
        if(skin != this.skin)
        {
            this.skin = skin;
            notifyPropertyChanged(BR.skin);
        }
    }

    @Override
    public Skin getSkin()
    {
        return skin;
    }

    @Override
    public void setImageNormalPath(String path)
    {
        // Strings are compared by reference, so a different String instance with equal text still
        // notifies.
        if(path != imageNormalPath)
        {
            imageNormalPath = path;
            notifyPropertyChanged(BR.imageNormalPath);
            notifyPropertyChanged(BR.iconTextRes);
            notifyPropertyChanged(BR.tabIcon);
        }
    }

    @Override
    public void setImageSelectedPath(String path)
    {
        // Same reference comparison as setImageNormalPath; either path being set empties
        // getIconTextRes.
        if(path != imageSelectedPath)
        {
            imageSelectedPath = path;
            notifyPropertyChanged(BR.imageSelectedPath);
            notifyPropertyChanged(BR.iconTextRes);
            notifyPropertyChanged(BR.tabIcon);
        }
    }

    @Override
    public String getImageNormalPath()
    {
        return imageNormalPath;
    }

    @Override
    public String getImageSelectedPath()
    {
        return imageSelectedPath;
    }

    int pos;
    boolean selected;
    Skin skin;
    int selectIconTextRes;
    int unselectIconTextRes;
    int titleTextRes;
    String imageNormalPath;
    String imageSelectedPath;
    TabItemContract.Logic logic;
}
