/*
 * Builds an index of AR screenshot resources from a list of names. parse() sends each name through
 * collect(), which makes one ResourceRef per name and one or more ResourceFile entries. Names that
 * PhmuxPaths reads as a folder or a file go into a ResourcePackage under wholeDir, keyed by folder
 * name and shared by every name in that folder. Other names become plain files under downloadDir.
 * Once all names are collected, parse() rejects the whole list if any package lacks its message
 * list or photo. Later, ResourceRef.tryConsume counts down a resource's files, and ResourcePackage
 * tracks a second pair of flags plus close() for isReady.
 */
package com.dravelio.ar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.AppUtils;
import com.dravelio.c0.MediaPathException;
import com.dravelio.c0.PhmuxPath;
import com.dravelio.c0.PhmuxPaths;

final class ArResourceIndex {
    /**
     * One entry per accepted name, in input order.
     */
    private final List<ResourceRef> resources;
    private final List<ResourceFile> files;
    /**
     * Insertion-ordered, so packages and the missing-package message follow the order in which
     * folders were first seen.
     */
    private final Map<String, ResourcePackage> packages;

    private ArResourceIndex(
            List<ResourceRef> resources,
            List<ResourceFile> files,
            Map<String, ResourcePackage> packages
    ) {
        this.resources = resources;
        this.files = files;
        this.packages = packages;
    }

    /**
     * Cases are tried in order: folder-only name, parsed file, any other phmux-form name
     * (rejected), then plain relative file. A name that is both a folder and a file is handled as
     * a single file.
     */
    private static void collect(
            String resourceName,
            File downloadDir,
            File wholeDir,
            List<ResourceRef> resources,
            List<ResourceFile> files,
            Map<String, ResourcePackage> packages
    ) throws MediaPathException {
        String folder = PhmuxPaths.normalizeFolderPath(resourceName);
        PhmuxPath path = PhmuxPaths.parseFile(resourceName);
        if (folder != null && path == null) {
            ResourceRef ref = new ResourceRef(resourceName, 2);
            resources.add(ref);
            // A folder "F" expands to "F/msg_list.bin" and "F/photo.jpg", which are parsed again
            // in addPackagedFile. That is why this ref starts with remaining 2, one per file.
            addPackagedFile(folder.concat("/msg_list.bin"), wholeDir, ref, files, packages);
            addPackagedFile(folder.concat("/photo.jpg"), wholeDir, ref, files, packages);
        } else if (path != null) {
            ResourceRef ref = new ResourceRef(resourceName, 1);
            resources.add(ref);
            addPackagedFile(resourceName, wholeDir, ref, files, packages);
        } else if (PhmuxPaths.isPhmuxPath(resourceName)) {
            throw new MediaPathException(AppUtils.concatTwo("Unsupported AR screenshot resource: ", resourceName));
        } else {
            // With a null downloadDir, new File(null, name) uses the name alone, and isInsideDir
            // then compares it against the working directory.
            File target = new File(downloadDir, resourceName);
            if (!isInsideDir(downloadDir, target)) {
                throw new MediaPathException(AppUtils.concatTwo("Unsupported AR screenshot resource: ", resourceName));
            }
            ResourceRef ref = new ResourceRef(resourceName, 1);
            resources.add(ref);
            // Plain files carry no package and no parsed info, so hasPackage() is false for them.
            files.add(new ResourceFile(
                    resourceName,
                    target,
                    ref,
                    null,
                    null
            ));
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // A null dir is measured as new File(""), whose canonical path is the working
            // directory. The appended separator keeps "/a/bc/x" from counting as inside "/a/b".
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Counts names, not files: one folder name counts 1 here but yields 2 files.
     */
    public final int getResourceCount() {
        return resources.size();
    }

    public final boolean hasPackages() {
        return !packages.isEmpty();
    }

    public final List<ResourceFile> getFiles() {
        // The view blocks changes by callers but still reflects the backing list.
        return Collections.unmodifiableList(files);
    }

    /**
     * A null list gives an empty index with no packages. Any invalid name or incomplete package
     * throws, so a partial index is never returned.
     */
    public static ArResourceIndex parse(
            List<String> resourceNames,
            File downloadDir,
            File wholeDir
    ) throws MediaPathException {
        ArrayList<ResourceRef> resources = new ArrayList<>();
        ArrayList<ResourceFile> files = new ArrayList<>();
        LinkedHashMap<String, ResourcePackage> packages = new LinkedHashMap<>();
        if (resourceNames != null) {
            for (String name : resourceNames) {
                collect(name, downloadDir, wholeDir, resources, files, packages);
            }
        }
        checkComplete(packages);
        return new ArResourceIndex(resources, files, packages);
    }

    private static void addPackagedFile(
            String fileName,
            File wholeDir,
            ResourceRef resource,
            List<ResourceFile> files,
            Map<String, ResourcePackage> packages
    ) throws MediaPathException {
        PhmuxPath info = PhmuxPaths.parseFile(fileName);
        if (info == null) {
            throw new MediaPathException(AppUtils.concatTwo("Unsupported AR screenshot resource: ", fileName));
        }
        // The first file of a folder creates its package under wholeDir. Later files of that
        // folder, from any name, reuse it, so a folder name plus an explicit file in it share one
        // package.
        ResourcePackage ref = packages.get(info.getFolderName());
        if (ref == null) {
            ref = new ResourcePackage(info.getFolderName(), new File(wholeDir, info.getFolderName()));
            packages.put(info.getFolderName(), ref);
        }
        // Only the parse-time flags are set here. A repeated file adds another ResourceFile but
        // leaves the flags as they were.
        ref.recordFirstOrSecond(info);
        files.add(new ResourceFile(
                fileName,
                new File(ref.getDir(), info.getFileName()),
                resource,
                ref,
                info
        ));
    }

    /**
     * Gathers every incomplete package before throwing, so one exception names them all. A package
     * that only received a photo appears in the list.
     */
    private static void checkComplete(Map<String, ResourcePackage> packages) throws MediaPathException {
        ArrayList<String> missing = new ArrayList<>();
        for (ResourcePackage ref : packages.values()) {
            if (!ref.isComplete()) {
                missing.add(ref.getName());
            }
        }
        if (!missing.isEmpty()) {
            throw new MediaPathException("Incomplete AR screenshot packages: " + missing);
        }
    }

    public static final class ResourceRef {
        private final String name;
        /**
         * Files still expected for this resource: 2 for a folder name, 1 otherwise.
         */
        private int remaining;
        private boolean consumed;

        private ResourceRef(String name, int remaining) {
            this.name = name;
            this.remaining = remaining;
        }

        public final String getName() {
            return name;
        }

        /**
         * Returns true exactly once, on the call that brings remaining to zero or below. Starting
         * from 2, the calls give false, then true, then false ever after.
         */
        public final boolean tryConsume() {
            if (consumed) {
                return false;
            }
            int next = remaining - 1;
            remaining = next;
            if (next <= 0) {
                consumed = true;
                return true;
            }
            return false;
        }
    }

    public static final class ResourceFile {
        private final String name;
        private final File file;
        private final ResourceRef resource;
        private final ResourcePackage pkg;
        private final PhmuxPath info;

        private ResourceFile(
                String name,
                File file,
                ResourceRef resource,
                ResourcePackage pkg,
                PhmuxPath info
        ) {
            this.name = name;
            this.file = file;
            this.resource = resource;
            this.pkg = pkg;
            this.info = info;
        }

        public final ResourcePackage getPackage() {
            return pkg;
        }

        public final PhmuxPath getInfo() {
            return info;
        }

        public final ResourceRef getResource() {
            return resource;
        }

        public final File getFile() {
            return file;
        }

        public final String getName() {
            return name;
        }

        public final boolean hasPackage() {
            return pkg != null;
        }
    }

    public static final class ResourcePackage {
        private final String name;
        private final File dir;
        /**
         * The first two flags are set during parse; the third and fourth only through
         * recordThirdOrFourth.
         */
        private boolean hasFirstPart;
        private boolean hasSecondPart;
        private boolean hasThirdPart;
        private boolean hasFourthPart;
        private boolean closed;

        private ResourcePackage(String name, File dir) {
            this.name = name;
            this.dir = dir;
        }

        /**
         * Files that are neither the message list nor the photo change no flag.
         */
        public final void recordThirdOrFourth(PhmuxPath path) {
            if (path.isMsgList()) {
                hasThirdPart = true;
            } else if (path.isPhoto()) {
                hasFourthPart = true;
            }
        }

        public final void recordFirstOrSecond(PhmuxPath path) {
            if (path.isMsgList()) {
                hasFirstPart = true;
            } else if (path.isPhoto()) {
                hasSecondPart = true;
            }
        }

        public final String getName() {
            return name;
        }

        /**
         * A parse-time check only, independent of the flags isReady reads.
         */
        public final boolean isComplete() {
            return hasFirstPart && hasSecondPart;
        }

        /**
         * True only after both later parts are recorded and before close(). Nothing clears closed,
         * so once closed it stays false.
         */
        public final boolean isReady() {
            return hasThirdPart && hasFourthPart && !closed;
        }

        public final void close() {
            closed = true;
        }

        /**
         * addPackagedFile places each packaged file in this directory under its parsed file name.
         */
        public final File getDir() {
            return dir;
        }

        public final String getPath() {
            return dir.getPath();
        }
    }
}
