/*
 * Immutable metadata for sending a teleprompter file: a file stamp, an optional update stamp, a
 * line count and a table of per-line text offsets. The table is copied into an unmodifiable list
 * at construction, so later edits to the caller's list do not leak in.
 */
package com.dravelio.glasses.conn.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 提词器文件传输的元信息（stamp 与行偏移表）
 */
public final class TeleprompterFileTransferMeta {
    private final int fileStampId;
    private final int updateStampId;
    private final int totalLines;
    private final List<Integer> lineTextOffsets;

    /**
     * Convenience form with no update stamp. Zero means absent, as hasUpdateStamp shows.
     */
    public TeleprompterFileTransferMeta(int fileStampId, int totalLines, List<Integer> lineTextOffsets) {
        this(fileStampId, 0, totalLines, lineTextOffsets);
    }

    public TeleprompterFileTransferMeta(int fileStampId,
                                        int updateStampId,
                                        int totalLines,
                                        List<Integer> lineTextOffsets) {
        this.fileStampId = fileStampId;
        this.updateStampId = updateStampId;
        this.totalLines = totalLines;
        // Null and empty input both become the shared empty list, so getLineTextOffsets never
        // returns null.
        if (lineTextOffsets == null || lineTextOffsets.isEmpty()) {
            this.lineTextOffsets = Collections.emptyList();
        } else {
            this.lineTextOffsets = Collections.unmodifiableList(new ArrayList<>(lineTextOffsets));
        }
    }

    public int getFileStampId() {
        return fileStampId;
    }

    public List<Integer> getLineTextOffsets() {
        return lineTextOffsets;
    }

    public int getTotalLines() {
        return totalLines;
    }

    public int getUpdateStampId() {
        return updateStampId;
    }

    /**
     * Needs both a positive line count and at least one offset. For example, totalLines 5 with no
     * offsets gives false.
     */
    public boolean hasLineTable() {
        return totalLines > 0 && !lineTextOffsets.isEmpty();
    }

    /**
     * Zero marks the absence of a stamp.
     */
    public boolean hasStamp() {
        return fileStampId != 0;
    }

    public boolean hasUpdateStamp() {
        return updateStampId != 0;
    }
}
