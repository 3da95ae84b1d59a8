package org.beltavex.ixdavia.bpel20.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see org.beltavex.ixdavia.bpel20.util.ExecutableResourceFactoryImpl
 * @generated
 */
public class ExecutableResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public ExecutableResourceImpl(URI uri) {
		super(uri);
	}

}
