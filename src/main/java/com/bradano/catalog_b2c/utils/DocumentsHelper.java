/*
 * Fetches an item's documents for two groups of document types and maps a stored type string to an
 * enum that says whether the type is a video and which icon it uses. Both finders pass a root type
 * and its related types to one query that matches the item's sku and any of those types.
 */
package com.bradano.catalog_b2c.utils;

import com.bridanix.catalog.common.Document;
import com.bridanix.catalog.common.Item;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.catalog_b2c.R;

import java.util.List;

public class DocumentsHelper
{
	public static List<Document> findAllDocumentsForItem(Item item)
	{
		return fetchDocumentsForType(item, DocumentsDocType.VID_BTC.name(), new String[]{DocumentsDocType.TUTO.name(), DocumentsDocType.NP.name(), DocumentsDocType.SC.name()});
	}
	public static List<Document> findAllDocumentsLegalForItem(Item item)
	{
		return fetchDocumentsForType(item, DocumentsDocType.BOIS.name(), new String[]{DocumentsDocType.AGREM.name(), DocumentsDocType.DECECO.name()});
	}

	public enum DocumentsDocType
	{
		VID_BTC
		{
			@Override
			public boolean isVideo()
			{
				return true;
			}
		},
		TUTO
		{
			@Override
			public boolean isVideo()
			{
				return true;
			}
		},
		NP
		{
			@Override
			public int getIcon()
			{
				return R.drawable.ic_doctype_np;
			}
		},
		SC
		{
			@Override
			public int getIcon()
			{
				return R.drawable.ic_doctype_sc;
			}
		},
		BOIS, AGREM, DECECO;

		public boolean isVideo()
		{
			return false;
		}

		public int getIcon()
		{
			return 0;
		}

	}

	public static DocumentsDocType getDoctype(Document doc)
	{
		return getDoctype(doc.docType);
	}

	/**
	 * valueOf needs the exact name of a constant; any other string throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static DocumentsDocType getDoctype(String docType)
	{
		return DocumentsDocType.valueOf(docType);
	}

	private static List<Document> fetchDocumentsForType(Item item, String root, String[] derivs)
	{
		// The cast to Object[] makes varargs spread derivs, so the IN list holds root plus each
		// element: four types for the general finder and three for the legal one.
		return new Select()
				.from(Document.class)
				.where(Condition.column("item").eq(item.sku))
				.and(Condition.column("docType").in(root, (Object[])derivs))
				.queryList();
	}
}
