// Stand-in for NeoForge's IAttachmentHolder: an object that holds data attachments.
package net.neoforged.neoforge.attachment;

public interface IAttachmentHolder {
}
