/*
 * Immutable value holding one snapshot of an install's status, download progress, error code and
 * package name, handed out through the InstallState getters. equals and hashCode both cover all
 * five fields.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

/**
 * Immutable InstallState value; each getter returns the field of the same name.
 */
public final class InstallStateImpl extends InstallState {
    public final long bytesDownloaded;
    public final int installErrorCode;
    public final int installStatus;
    public final String packageName;
    public final long totalBytesToDownload;

    /**
     * packageName must be non-null; the check runs after the other fields are set, but a null
     * still aborts construction with a NullPointerException.
     */
    public InstallStateImpl(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        } else {
            this.packageName = packageName;
        }
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            // Accepts any InstallState and reads the other side through its getters, so an
            // instance can equal another implementation holding the same five values.
            if (obj instanceof InstallState) {
                InstallState other = (InstallState) obj;
                if (this.installStatus == other.installStatus() && this.bytesDownloaded == other.bytesDownloaded() && this.totalBytesToDownload == other.totalBytesToDownload() && this.installErrorCode == other.installErrorCode() && this.packageName.equals(other.packageName())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus;
        long value = this.bytesDownloaded;
        // Each long is folded to an int by XOR-ing its high and low 32-bit halves, as
        // Long.hashCode does.
        int bytesHash = (int) (value ^ value >>> 32);
        value = this.totalBytesToDownload;
        int totalHash = (int) (value ^ value >>> 32);
        // Fields are mixed in the order equals compares them, each step XOR-ing in the next value
        // and multiplying by 1000003; the package name's hash is XOR-ed in last, so equal
        // instances hash alike.
        return this.packageName.hashCode() ^ ((totalHash ^ (bytesHash ^ (status ^ 1000003) * 1000003) * 1000003) * 1000003 ^ this.installErrorCode) * 1000003;
    }

    @Override
    public final String toString() {
        String name = this.packageName;
        return "InstallState{installStatus=" + this.installStatus + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", installErrorCode=" + this.installErrorCode + ", packageName=" + name + "}";
    }
}
