// Stand-in for the host (Minecraft 1.20), not its code: a creative tab and its builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    public final class_2561 name;
    public final Supplier<class_1799> icon;
    private final EntryCollector collector;

    private class_1761(class_2561 name, Supplier<class_1799> icon, EntryCollector collector) {
        this.name = name;
        this.icon = icon;
        this.collector = collector;
    }

    /** The stand-in has no display context: it is always null. */
    public interface EntryCollector {
        void accept(Object displayContext, Entries entries);
    }

    public interface Entries {
        void method_45421(class_1792 item);
    }

    /** Asks the tab for its entries, as the creative screen does when it opens. */
    public List<class_1792> entries() {
        List<class_1792> items = new ArrayList<>();
        collector.accept(null, items::add);
        return items;
    }

    public static final class Builder {
        private Supplier<class_1799> icon;
        private class_2561 name;
        private EntryCollector collector;

        public Builder method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public Builder method_47321(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder method_47317(EntryCollector collector) {
            this.collector = collector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(name, icon, collector);
        }
    }
}
