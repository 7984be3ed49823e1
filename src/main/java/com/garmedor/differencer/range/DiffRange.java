package com.garmedor.differencer.range;

import java.util.ArrayList;
import java.util.List;

/** One run of differing lines: its first line and line count on ONE and on TWO. */
public record  DiffRange (int oneStart, int oneCount, int twoStart, int twoCount)
{
	// Operations
	/** The line differences: the common head and tail trimmed, then a longest common subsequence. */
	public static List<DiffRange>  diffLines (final String[] one, final String[] two)
	{
		int  head = 0, tail = 0;
		
		while (head < one.length && head < two.length && one[head].equals(two[head]))
			head++;
		while (tail < one.length - head && tail < two.length - head 
				&& one[one.length - 1 - tail].equals(two[two.length - 1 - tail]))
			tail++;

		final int  n = one.length - head - tail, m = two.length - head - tail;
		final int[][]  lcs = new int[n + 1][m + 1];
		
		for (int i = n - 1; i >= 0; i--)
			for (int j = m - 1; j >= 0; j--)
				lcs[i][j] = one[head + i].equals(two[head + j]) ? 
						lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);

		final List<DiffRange>  ranges = new ArrayList<>();
		int  i = 0, j = 0;
		
		while (i < n || j < m)
		{
			if (i < n && j < m && one[head + i].equals(two[head + j])) {
				i++;
				j++;
				continue;
			}
			final int  i0 = i, j0 = j;
			
			while ((i < n || j < m) && !(i < n && j < m && one[head + i].equals(two[head + j])))
				if (j == m || (i < n && lcs[i + 1][j] >= lcs[i][j + 1]))
					i++;
				else
					j++;
			ranges.add(new DiffRange(head + i0, i - i0, head + j0, j - j0));
		}
		return ranges;
	}
}
