package app.core;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CompositeLoader implements Player2 {
    public final ImmutableList children;
    public long lastTimeUs;
    public CompositeLoader(List loaders, List trackTypes) {
        ImmutableList.Builder builder = ImmutableList.builder();
        int loaderCount = loaders.size();
        int typeCount = trackTypes.size();
        Checks.checkArgument(loaderCount == typeCount);
        for (int index = 0; index < loaders.size(); index++) {
            builder.add(new ChildLoader((Player2) loaders.get(index), (List) trackTypes.get(index)));
        }
        this.children = builder.build();
        this.lastTimeUs = -9223372036854775807L;
    }


    @Override
    public long getCurrentPosition() {
        long minPosition = Long.MAX_VALUE;
        for (int i = 0; i < this.children.size(); i++) {
            long childPosition = ((ChildLoader) this.children.get(i)).getCurrentPosition();
            if (childPosition != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, childPosition);
            }
        }
        return minPosition == Long.MAX_VALUE ? Long.MIN_VALUE : minPosition;
    }

    @Override
    public boolean prepare(PlayRequest request) {
        boolean updated = false;
        boolean slidersUpdated;
        do {
            long timeUs = getCurrentPosition();
            if (timeUs == Long.MIN_VALUE) {
                return updated;
            }
            slidersUpdated = false;
            for (int i = 0; i < this.children.size(); i++) {
                long childTimeUs = ((ChildLoader) this.children.get(i)).getCurrentPosition();
                boolean isChildReady = childTimeUs != Long.MIN_VALUE && childTimeUs <= request.positionUs;
                if (childTimeUs == timeUs || isChildReady) {
                    slidersUpdated |= ((ChildLoader) this.children.get(i)).prepare(request);
                }
            }
            updated |= slidersUpdated;
        } while (slidersUpdated);
        return updated;
    }

    @Override
    public long getDuration() {
        long duration = Long.MAX_VALUE;
        long defaultDuration = Long.MAX_VALUE;
        for (int i = 0; i < this.children.size(); i++) {
            ChildLoader loader = (ChildLoader) this.children.get(i);
            long loaderDuration = loader.getDuration();
            if ((loader.getTrackTypes().contains(1) || loader.getTrackTypes().contains(2) || loader.getTrackTypes().contains(4)) && loaderDuration != Long.MIN_VALUE) {
                duration = Math.min(duration, loaderDuration);
            }
            if (loaderDuration != Long.MIN_VALUE) {
                defaultDuration = Math.min(defaultDuration, loaderDuration);
            }
        }
        if (duration != Long.MAX_VALUE) {
            this.lastTimeUs = duration;
            return duration;
        } else if (defaultDuration == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        } else {
            if (this.lastTimeUs != -9223372036854775807L) {
                return this.lastTimeUs;
            }
            return defaultDuration;
        }
    }

    @Override
    public void seekTo(long positionMs) {
        for (int i = 0; i < this.children.size(); i++) {
            ((ChildLoader) this.children.get(i)).seekTo(positionMs);
        }
    }

    @Override
    public boolean isLoading() {
        for (int i = 0; i < this.children.size(); i++) {
            if (((ChildLoader) this.children.get(i)).isLoading()) {
                return true;
            }
        }
        return false;
    }

    public static final class ChildLoader implements Player2 {
        public final Player2 loader;
        public final ImmutableList trackTypes;

        public ChildLoader(Player2 loader, List trackTypes) {
            this.loader = loader;
            this.trackTypes = ImmutableList.copyOf(trackTypes);
        }

        @Override
        public long getCurrentPosition() {
            return this.loader.getCurrentPosition();
        }

        @Override
        public boolean prepare(PlayRequest request) {
            return this.loader.prepare(request);
        }

        @Override
        public long getDuration() {
            return this.loader.getDuration();
        }

        @Override
        public void seekTo(long positionMs) {
            this.loader.seekTo(positionMs);
        }

        public ImmutableList getTrackTypes() {
            return this.trackTypes;
        }

        @Override
        public boolean isLoading() {
            return this.loader.isLoading();
        }
    }
}
