// Stand-in for NeoForge's AttachmentType: an attachment's default value and its serializer.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue, IAttachmentSerializer<T> serializer) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue, null);
    }

    /**
     * Only serialize is offered; NeoForge's builder also has copyOnDeath and other options.
     */
    public record Builder<T>(Supplier<T> defaultValue, IAttachmentSerializer<T> serializer) {
        public Builder<T> serialize(IAttachmentSerializer<T> serializer) {
            return new Builder<>(defaultValue, serializer);
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, serializer);
        }
    }
}
