/*
 * Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter),
 * which no registry serves. Written from this app's calls: a RecyclerView adapter made
 * of the visible sections, in the order they were added, each found by its tag.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    /**
     * The library reserves more view types per section, for section states such as loading and
     * failed; this stub has only header, footer and item.
     */
    private static final int VIEW_TYPES_PER_SECTION = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** A section's view types start at its number times VIEW_TYPES_PER_SECTION. */
    private final List<Section> numbered = new ArrayList<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        if (!numbered.contains(section)) {
            numbered.add(section);
        }
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeAllSections() {
        sections.clear();
    }

    private int viewTypeBase(Section section) {
        return numbered.indexOf(section) * VIEW_TYPES_PER_SECTION;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = viewTypeBase(section);
                if (section.hasHeader() && position == start) {
                    return base + VIEW_TYPE_HEADER;
                }
                if (section.hasFooter() && position == start + total - 1) {
                    return base + VIEW_TYPE_FOOTER;
                }
                return base + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = numbered.get(viewType / VIEW_TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % VIEW_TYPES_PER_SECTION) {
            case VIEW_TYPE_HEADER:
                return section.getHeaderViewHolder(inflater.inflate(section.getHeaderResourceId(), parent, false));
            case VIEW_TYPE_FOOTER:
                return section.getFooterViewHolder(inflater.inflate(section.getFooterResourceId(), parent, false));
            default:
                return section.getItemViewHolder(inflater.inflate(section.getItemResourceId(), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && position == start + total - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - start - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** Adapter position of the section's item at the given position within the section. */
    public int getPositionInAdapter(String tag, int position) {
        Section target = sections.get(tag);
        if (target == null) {
            throw new IllegalArgumentException("No section with tag " + tag);
        }
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (section == target) {
                return start + (section.hasHeader() ? 1 : 0) + position;
            }
            if (section.isVisible()) {
                start += section.getSectionItemsTotal();
            }
        }
        throw new IllegalArgumentException("No section with tag " + tag);
    }

    public void notifyItemRangeInsertedInSection(String tag, int positionStart, int itemCount) {
        notifyItemRangeInserted(getPositionInAdapter(tag, positionStart), itemCount);
    }

    public void notifyItemRangeRemovedFromSection(String tag, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getPositionInAdapter(tag, positionStart), itemCount);
    }

    /** Holder for a header or footer whose section binds nothing. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
