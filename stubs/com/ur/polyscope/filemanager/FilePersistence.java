// Stand-in for the host program's FilePersistence.
package com.ur.polyscope.filemanager;

public class FilePersistence {
}
