/*
 * Declares a FileOps interface whose DEFAULT implementation deletes a file, empties a directory
 * tree, and replaces one file with another by deleting and then renaming. Failures surface as
 * IOException; @SneakyThrows lets that checked exception escape from methods that declare no
 * throws clause.
 */
package app.files;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;

public interface FileOps 
{
	public static final FileOps DEFAULT = new FileOps()
	{
		@SneakyThrows
		public final void deleteFile(File paramFile)
		{
			if (paramFile.delete()) return;
			// A file that is already gone counts as deleted; the method throws only if it still
			// exists.
			if (!paramFile.exists()) return;
			throw new IOException("failed to delete " + paramFile);
		}

		// Deletes the directory's contents, not the directory itself
		public final void deleteRecursively(File paramFile)
		  throws IOException
		{
			File[] arrayOfFile = paramFile.listFiles();
			// listFiles returns null for a path that is not a directory or cannot be listed.
			if (arrayOfFile == null) throw new IOException("not a readable directory: " + paramFile);
			int j = arrayOfFile.length;
			for (int i = 0; i < j; i++)
			{
				File localFile = arrayOfFile[i];
				// Subdirectories are emptied first because File.delete fails on a directory that
				// is not empty.
				if (localFile.isDirectory()) deleteRecursively(localFile);
				if (!localFile.delete()) throw new IOException("failed to delete " + localFile);
			}
		}

		@SneakyThrows
		public final void replaceFile(File sourceFile, File targetFile)
		{
			// The target is removed before the rename. If the rename then fails, the target is
			// already gone.
			deleteFile(targetFile);
			if (!sourceFile.renameTo(targetFile)) throw new IOException("failed to rename " + sourceFile + " to " + targetFile);
		}
	};
  
}
