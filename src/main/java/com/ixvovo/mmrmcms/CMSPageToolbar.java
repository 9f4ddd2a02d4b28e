/*
 * Relative-layout toolbar that steps through every page of a CMS book, flattened chapter by
 * chapter into one list. setCMSBook must fill that list before setCurrentPage or the arrows are
 * used, because every index lookup reads it. Arrow clicks do not move the toolbar themselves: they
 * report the target page id and index to the listener. The toolbar's own state changes only
 * through setCurrentPage, which stores the id and index, sets the center text to the page's bottom
 * link title or a page counter, and hides any arrow that would step past an end.
 */
package com.ixvovo.mmrmcms;

import theme.ThemeManager;

import app.cmspage.DimenIds;
import app.cmspage.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

public class CMSPageToolbar extends RelativeLayout {
  public interface PageControlListener {
    void onLinkBlockClicked(LinkBlockBean linkBlockBean);

    void onPageSelected(int i, int i2);
  }

  /**
   * Predicate used by setCurrentPage(int) to find a page by its id.
   */
  public static boolean matchesPageId(int i, PageBean pageBean) {
    return pageBean.getPage_id() == i;
  }

  /**
   * Index test for setCurrentPageNumber; the page argument is ignored and only the position i2 is
   * compared with the requested number i.
   */
  public static boolean matchesPageNumber(int i, int i2, PageBean pageBean) {
    return i2 == i;
  }

  /**
   * Pages of all chapters in book order; positions in this list are the page numbers used by the
   * arrows and the counter. Nothing here clears it, so each setCMSBook call appends to what is
   * already there.
   */
  public List<PageBean> pages = new ArrayList<>();

  public TextView centerText;

  public TextView getCenterText() {
    return this.centerText;
  }

  public int getCurrentPageId() {
    return this.currentPageId;
  }

  public int getCurrentPageNumber() {
    return this.currentPageNumber;
  }

  public ImageView getNextPageButton() {
    return this.nextPageButton;
  }

  public ImageView getPreviousPageButton() {
    return this.previousPageButton;
  }

  public ImageView nextPageButton;
  public ImageView previousPageButton;
  public PageControlListener pageControlListener;
  /**
   * The id and zero-based list index of the shown page; the index becomes -1 when setCurrentPage
   * is given a page whose id is not in pages.
   */
  public int currentPageId;
  public int currentPageNumber;

  /**
   * Builds the three children in code: the arrows are pinned to the left and right edges and
   * centered vertically, and the center text is stretched between them with content padding above
   * and below. The center text's RIGHT_OF and LEFT_OF rules refer to the arrows' ids, so those ids
   * must be set first.
   */
  public final void initViews() {
    LayoutParams layoutParams = new LayoutParams(-2, -2);
    layoutParams.addRule(9);
    layoutParams.addRule(15);
    this.previousPageButton = new ImageView(getContext());
    this.previousPageButton.setId(ViewIds.previousPageButtonId);
    this.previousPageButton.setLayoutParams(layoutParams);
    LayoutParams layoutParams2 = new LayoutParams(-2, -2);
    layoutParams2.addRule(11);
    layoutParams2.addRule(15);
    this.nextPageButton = new ImageView(getContext());
    this.nextPageButton.setId(ViewIds.nextPageButtonId);
    this.nextPageButton.setLayoutParams(layoutParams2);
    LayoutParams layoutParams3 = new LayoutParams(-1, -2);
    layoutParams3.addRule(1, this.previousPageButton.getId());
    layoutParams3.addRule(0, this.nextPageButton.getId());
    layoutParams3.addRule(15);
    int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.contentPadding);
    this.centerText = new TextView(getContext());
    this.centerText.setGravity(17);
    this.centerText.setId(ViewIds.centerTextId);
    this.centerText.setLayoutParams(layoutParams3);
    this.centerText.setPadding(0, dimensionPixelSize, 0, dimensionPixelSize);
    addView(this.previousPageButton);
    addView(this.nextPageButton);
    addView(this.centerText);
    this.previousPageButton.setOnClickListener(this::onPreviousClicked);
    this.nextPageButton.setOnClickListener(this::onNextClicked);
  }

  /**
   * Requests the page before the current one and does nothing on page 0. For example,
   * currentPageNumber 3 reports the id of pages[2] with index 2.
   */
  public final void onPreviousClicked(View view) {
    int i = this.currentPageNumber;
    if (i != 0) {
      int i2 = i - 1;
      int page_id = ((PageBean) this.pages.get(i2)).getPage_id();
      PageControlListener pageControlListener2 = this.pageControlListener;
      if (pageControlListener2 != null) {
        pageControlListener2.onPageSelected(page_id, i2);
      }
    }
  }

  public final void onNextClicked(View view) {
    // Guards the last index: with 5 pages, index 4 does nothing, while index 1 reports the id of
    // pages[2] with index 2.
    if (this.currentPageNumber != this.pages.size() - 1) {
      int i = this.currentPageNumber + 1;
      int page_id = ((PageBean) this.pages.get(i)).getPage_id();
      PageControlListener pageControlListener2 = this.pageControlListener;
      if (pageControlListener2 != null) {
        pageControlListener2.onPageSelected(page_id, i);
      }
    }
  }

  /**
   * initViews runs in the constructor, so the buttons and text exist before any setter is called.
   */
  public CMSPageToolbar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initViews();
  }

  public final void addChapterPages(ChapterBean chapterBean) {
    this.pages.addAll(chapterBean.getPages());
  }

  public final boolean isCurrentPage(int i) {
    return ((PageBean) this.pages.get(i)).getPage_id() == this.currentPageId;
  }

  public final void onBottomLinkClicked(PageBean pageBean, View view) {
    PageControlListener pageControlListener2 = this.pageControlListener;
    if (pageControlListener2 != null) {
      pageControlListener2.onLinkBlockClicked(pageBean.getBottom_link_block());
    }
  }

  public void setCMSBook(BookBean bookBean) {
    Stream.of(bookBean.getChapters()).forEach(chapterBean -> addChapterPages(chapterBean));
    int size = this.pages.size();
    // A single page leaves nowhere to step, so both arrows are hidden straight away.
    if (!this.pages.isEmpty() && size == 1) {
      this.previousPageButton.setVisibility(View.INVISIBLE);
      this.nextPageButton.setVisibility(View.INVISIBLE);
    }
  }

  public void setCenterTextTextColor(int i) {
    this.centerText.setTextColor(i);
  }

  public void setCenterTextTextSize(int i) {
    // A resource of 0 keeps the current size; otherwise the dimension is applied in raw pixels,
    // since unit 0 is TypedValue.COMPLEX_UNIT_PX.
    if (i != 0) {
      this.centerText.setTextSize(0, (float) getResources().getDimensionPixelSize(i));
    }
  }

  public void setCurrentPage(int i) {
    // Finds the page by id; an unknown id leaves the toolbar unchanged.
    Stream.of(this.pages).filter(pageBean -> matchesPageId(i, pageBean)).findFirst().ifPresent(this::setCurrentPage);
  }

  public void setCurrentPageNumber(int i) {
    // Selects by zero-based position; a number outside the list matches nothing and changes
    // nothing.
    Stream.of(this.pages).filterIndexed((i2, pageBean) -> matchesPageNumber(i, i2, pageBean)).findFirst().ifPresent(this::setCurrentPage);
  }

  public void setNextPageButtonImage(int i) {
    if (i != 0) {
      this.nextPageButton.setImageResource(i);
    }
  }

  public void setPageControlListener(PageControlListener pageControlListener2) {
    this.pageControlListener = pageControlListener2;
  }

  public void setPreviousPageButtonImage(int i) {
    if (i != 0) {
      this.previousPageButton.setImageResource(i);
    }
  }

  public void setCurrentPage(PageBean pageBean) {
    this.currentPageId = pageBean.getPage_id();
    // The index is found by searching for the id rather than taken from the caller; if two entries
    // share an id, the first one wins.
    this.currentPageNumber = IntStream.range(0, this.pages.size()).filter(i -> isCurrentPage(i)).findFirst().orElse(-1);
    // A titled bottom link block replaces the counter. The text is clickable only when the block
    // has links; otherwise the listener is cleared, so a handler from the previous page does not
    // stay attached.
    if (!TextUtils.isEmpty(pageBean.getBottom_link_block().getTitle())) {
      this.centerText.setText(pageBean.getBottom_link_block().getTitle());
      if (!pageBean.getBottom_link_block().getLinks().isEmpty()) {
        this.centerText.setOnClickListener(view -> onBottomLinkClicked(pageBean, view));
      } else {
        this.centerText.setOnClickListener(null);
      }
    } else {
      TextView textView = this.centerText;
      Context context = getContext();
      // The counter is one-based: index 2 of 7 pages fills the themed format string with 3 and 7.
      textView.setText(context.getString(ThemeManager.getInstance().getStringId("cmspagetoolbar_pagenumber"), new Object[]{Integer.valueOf(this.currentPageNumber + 1), Integer.valueOf(this.pages.size())}));
      this.centerText.setOnClickListener(null);
    }
    // Both arrows are reset on every call so they match the new index; with one page, index 0 is
    // also the last index, so both arrows are hidden.
    if (this.currentPageNumber == this.pages.size() - 1) {
      this.nextPageButton.setVisibility(View.INVISIBLE);
    } else {
      this.nextPageButton.setVisibility(View.VISIBLE);
    }
    if (this.currentPageNumber == 0) {
      this.previousPageButton.setVisibility(View.INVISIBLE);
    } else {
      this.previousPageButton.setVisibility(View.VISIBLE);
    }
  }
}
