/*
 * Implements higher-order bag functions: each static method takes a Function from params[0], gets
 * its XacmlFunction, and applies it to a single value or to bag elements from the remaining
 * params, passing the same request along. The boolean variants scan with early exit and return the
 * shared AttributeValue.TRUE or FALSE instances, while map builds a new array of per-element
 * results. Any XacmlFunctionInvokeException from the inner function aborts the scan and is
 * rethrown as an IndeterminateException with processing-error status, so a partial result is never
 * returned. The methods share no state.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.impl;

import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionInvokeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunction;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunctionAnnotation;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunctionProviderAnnotation;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule.Function;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

@XacmlFunctionProviderAnnotation
public class HighOrderBagFunctions {
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:any-of"})
	public static AttributeValue anyOf(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 3);
		Function func = (Function)params[0];
		// params[1] is one value and params[2] is the bag it is checked against.
		AttributeValue o = (AttributeValue)params[1];
		AttributeValue[] bag = (AttributeValue[])params[2];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		try {
			for(AttributeValue each:bag){
				// The single value is always passed first and the bag element second, so with a
				// less-than function each check is o < each. Only a result identical to the
				// AttributeValue.TRUE instance stops the scan; any other result moves on.
				AttributeValue evalResult = (AttributeValue)xacmlFunc.invoke(request, new Object[]{o, each});
				if(evalResult==AttributeValue.TRUE){
					return AttributeValue.TRUE;
				}
			}
			
			// Reached only when no element matched, which includes an empty bag.
			return AttributeValue.FALSE;
		} catch (XacmlFunctionInvokeException e) {
			// Turns any inner invoke failure into an indeterminate result with an empty message,
			// keeping the original exception as its cause.
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
	
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:all-of"})
	public static AttributeValue allOf(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 3);
		Function func = (Function)params[0];
		AttributeValue o = (AttributeValue)params[1];
		AttributeValue[] bag = (AttributeValue[])params[2];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		try {
			for(AttributeValue each:bag){
				AttributeValue evalResult = (AttributeValue)xacmlFunc.invoke(request, new Object[]{o, each});
				// One FALSE result is enough to fail; a result not identical to FALSE lets the
				// scan continue.
				if(evalResult==AttributeValue.FALSE){
					return AttributeValue.FALSE;
				}
			}
			
			// An empty bag also gives TRUE here, since the loop body never runs.
			return AttributeValue.TRUE;
		} catch (XacmlFunctionInvokeException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
	
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:any-of-any"})
	public static AttributeValue anyOfAny(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 3);
		Function func = (Function)params[0];
		AttributeValue[] bag1 = (AttributeValue[])params[1];
		AttributeValue[] bag2 = (AttributeValue[])params[2];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		try {
			for(AttributeValue each1:bag1){
				for(AttributeValue each2:bag2){
					// Pairs are tried with bag1 in the outer loop, stopping at the first TRUE, so
					// there are at most bag1.length*bag2.length calls, e.g. 3 and 4 elements give
					// at most 12.
					AttributeValue evalResult = (AttributeValue)xacmlFunc.invoke(request, new Object[]{each1, each2});
					if(evalResult==AttributeValue.TRUE){
						return AttributeValue.TRUE;
					}
				}
			}
			
			return AttributeValue.FALSE;
		} catch (XacmlFunctionInvokeException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
	
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:all-of-any"})
	public static AttributeValue allOfAny(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 3);
		Function func = (Function)params[0];
		AttributeValue[] bag1 = (AttributeValue[])params[1];
		AttributeValue[] bag2 = (AttributeValue[])params[2];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		try {
			for(AttributeValue each1:bag1){
				// flag records whether this bag1 element found some bag2 element that yields TRUE.
				// With less-than, bag1 {1,5} and bag2 {3}: 1<3 sets flag, 5<3 does not, so FALSE
				// is returned. If bag2 is empty while bag1 is not, flag stays false and the result
				// is FALSE.
				boolean flag = false;
				for(AttributeValue each2:bag2){
					AttributeValue evalResult = (AttributeValue)xacmlFunc.invoke(request, new Object[]{each1, each2});
					if(evalResult==AttributeValue.TRUE){
						flag = true;
						break;
					}
				}
				
				if(!flag){
					return AttributeValue.FALSE;
				}
			}
			
			// Also the result when bag1 is empty.
			return AttributeValue.TRUE;
		} catch (XacmlFunctionInvokeException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
	
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:any-of-all"})
	public static AttributeValue anyOfAll(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 3);
		Function func = (Function)params[0];
		AttributeValue[] bag1 = (AttributeValue[])params[1];
		AttributeValue[] bag2 = (AttributeValue[])params[2];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		try {
			for(AttributeValue each1:bag1){
				// flag starts true and is cleared by the first FALSE against bag2, so a bag1
				// element that holds for every bag2 element returns TRUE at once. An empty bag2
				// leaves flag true, so any nonempty bag1 gives TRUE; an empty bag1 gives FALSE.
				boolean flag = true;
				for(AttributeValue each2:bag2){
					AttributeValue evalResult = (AttributeValue)xacmlFunc.invoke(request, new Object[]{each1, each2});
					if(evalResult==AttributeValue.FALSE){
						flag = false;
						break;
					}
				}
				
				if(flag){
					return AttributeValue.TRUE;
				}
			}
			
			return AttributeValue.FALSE;
		} catch (XacmlFunctionInvokeException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
	
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:all-of-all"})
	public static AttributeValue allOfAll(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 3);
		Function func = (Function)params[0];
		AttributeValue[] bag1 = (AttributeValue[])params[1];
		AttributeValue[] bag2 = (AttributeValue[])params[2];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		try {
			for(AttributeValue each1:bag1){
				for(AttributeValue each2:bag2){
					AttributeValue evalResult = (AttributeValue)xacmlFunc.invoke(request, new Object[]{each1, each2});
					// One failing pair decides the result; if either bag is empty no call is made
					// and TRUE is returned.
					if(evalResult==AttributeValue.FALSE){
						return AttributeValue.FALSE;
					}
				}
			}
			
			return AttributeValue.TRUE;
		} catch (XacmlFunctionInvokeException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
	
	@XacmlFunctionAnnotation(funcURIs={"urn:oasis:names:tc:xacml:1.0:function:map"})
	public static AttributeValue[] map(IRequest request, Object[] params) throws IndeterminateException{
		ArgumentCheckUtil.checkArguments(params, 2);
		Function func = (Function)params[0];
		AttributeValue[] bag = (AttributeValue[])params[1];
		
		XacmlFunction xacmlFunc = func.getFunction();
		
		// The result keeps the input's length and order; an empty bag yields an empty array.
		AttributeValue[] result = new AttributeValue[bag.length];
		try {
			for(int i=0;i<bag.length;i++){
				// The inner function gets one argument here, unlike the two-argument calls in the
				// other methods.
				result[i] = (AttributeValue)xacmlFunc.invoke(request, new Object[]{bag[i]});
			}
			
			return result;
		} catch (XacmlFunctionInvokeException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "", e);
		}
	}
}
