/*
 * Tests the binary compare document, built as App builds it, from temporary files. They cover
 * content type detection, the size limit for comparing as text, and the modifiability of large
 * files. They also cover the byte-by-byte comparison run through a job, its listener callbacks,
 * and a job cancelled in advance.
 */
package com.garmedor.bin.internal;

import static org.junit.Assert.*;

import com.garmedor.DiffDoc;
import com.garmedor.DiffDocAdapter;
import com.garmedor.PrefKey;
import com.garmedor.ResourceDelta;
import com.garmedor.resources.FileResource;
import com.garmedor.resources.IResource;
import com.garmedor.script.Role;
import com.deltopia.io.ContentType;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.junit.Test;

public class BinDiffDocTest
{
	public static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R' };

	/**
	 * The file is deleted when the JVM exits; the returned File points at the written path.
	 */
	public static File file(final byte[] content) throws Exception
	{
		final File f = File.createTempFile("bin", null);
		f.deleteOnExit();
		return Files.write(f.toPath(), content).toFile();
	}

	/** A document as App makes it. */
	public static BinDiffDoc doc(final File one, final File two, final File ref)
	{
		// Slots go by role ordinal, as in App; a null REF makes the document two-way.
		final IResource[] resources = new IResource[3];
		resources[Role.ONE.toInt()] = new FileResource(one);
		resources[Role.TWO.toInt()] = new FileResource(two);
		resources[Role.REF.toInt()] = ref == null ? null : new FileResource(ref);
		return (BinDiffDoc) new DiffDoc.Builder(new BinDocFactory(), resources).build();
	}

	@Test
	public void detectsTypesOfSmallFiles() throws Exception
	{
		final BinDiffDoc bins = doc(file(new byte[] { 0, 1, 2, -1 }), file(new byte[] { 0, 1, 2, -2 }), null);
		final BinDiffDoc images = doc(file(PNG), file(PNG), null);
		final BinDiffDoc texts = doc(file("one\ntwo\n".getBytes()), file("one\n".getBytes()), null);
		assertEquals(ContentType.BINARY, bins.originalContentType());
		assertEquals(ContentType.IMAGE, images.originalContentType());
		assertEquals(ContentType.TEXT, texts.originalContentType());
		// All three pairs are small enough to compare as text, whatever their detected type.
		assertTrue(bins.canCompareAsText() && images.canCompareAsText() && texts.canCompareAsText());
	}

	@Test
	public void limitShrinksTenfoldPerBinary() throws Exception
	{
		final File bin = file(new byte[500_000]);
		// Two 500,000-byte binaries are refused as text, while pairing one with a 90,000-byte
		// binary is accepted.
		assertFalse(doc(bin, bin, null).canCompareAsText());
		assertTrue(doc(bin, file(new byte[90_000]), null).canCompareAsText());
	}

	@Test
	public void largeFileIsNotModifiable() throws Exception
	{
		final File big = file(new byte[0]);
		try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
			// setLength makes the file one byte larger than ContentTypeBoss's 10,000,000-byte text
			// compare limit without writing its content.
			raf.setLength(10_000_001L);
		}
		final BinDiffDoc doc = doc(file(new byte[1]), big, null);
		assertFalse(((BinDoc) doc.triad(0).get(Role.TWO)).isModifiable());
		// Only the oversized side loses modifiability.
		assertTrue(((BinDoc) doc.triad(0).get(Role.ONE)).isModifiable());
	}

	/** Compares through the job and waits for done(), after comparing(). */
	static ResourceDelta compare(final BinDiffDoc doc) throws Exception
	{
		// Two latches let the test check that each callback fired.
		final CountDownLatch comparing = new CountDownLatch(1), done = new CountDownLatch(1);
		doc.addDiffDocListener(new DiffDocAdapter() {
			@Override public void comparing() { comparing.countDown(); }
			@Override public void done() { done.countDown(); }
		});
		// The comparison runs on a job, so the test waits up to 20 seconds for done.
		doc.compareByteByByte();
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// By the time done has fired, comparing must have fired as well.
		assertEquals(0, comparing.getCount());
		return doc.diffResult();
	}

	@Test
	public void comparesByteByByte() throws Exception
	{
		final File a = file(new byte[] { 1, 2, 3 }), b = file(new byte[] { 1, 2, 4 });
		// This path does not exist, so FileResource offers no comparator for it.
		final File missing = new File(a + ".missing");
		assertTrue(compare(doc(a, file(new byte[] { 1, 2, 3 }), null)).isSame());
		assertEquals(ResourceDelta.CHANGED, compare(doc(a, b, null)));
		// A missing ONE gives ADDED and a missing TWO gives DELETED, as in the two-way rules.
		assertTrue(compare(doc(missing, b, null)).isAdded());
		assertTrue(compare(doc(a, missing, null)).isDeleted());
		// REF holds b, whose last byte differs from a, so the three-way result is CHANGED although
		// ONE and TWO match.
		assertEquals(ResourceDelta.CHANGED, compare(doc(a, a, b)));
		assertTrue(compare(doc(a, a, a)).isSame());
	}

	@Test
	public void canceledJobReturnsCancelStatus() throws Exception
	{
		final File a = file(new byte[] { 1 });
		final BinDiffDoc doc = doc(a, a, null);
		// With by-content on, the comparison reads bytes, which is where the monitor is checked.
		doc.preferences().setValue(PrefKey.D_COMP_BY_CONTENT.toString(), true);
		final DifferencerJob job = new DifferencerJob("bbb", doc);
		final NullProgressMonitor monitor = new NullProgressMonitor();
		// The monitor is cancelled before the run, so run must return the cancel status and leave
		// no result.
		monitor.setCanceled(true);
		assertSame(Status.CANCEL_STATUS, job.run(monitor));
		assertNull(job.diffResult());
	}
}
